/*
 * Stand-in for the rest of the bundled push SDK (Agoo): the state callback DnsConfigBuilder stores.
 */
package org.android.agoo.net;

public interface StateCallback {
}
