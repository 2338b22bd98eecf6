/*
 * Stand-in for the rest of the bundled push SDK (Agoo): the kind of push channel, with its number.
 */
package org.android.agoo.net;

public enum ChannelType {
    SPDY(0),
    HTTP(1);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
