/*
 * Stand-in for the rest of the bundled push SDK (Agoo): a connection's state, as
 * Connection.readyChannelState gives it.
 */
package org.android.agoo.net;

public enum ChannelState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
