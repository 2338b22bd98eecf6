/*
 * Stand-in for MPAndroidChart's XAxis (not served here; a renderer, so nothing is drawn): keeps its
 * position.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only TOP and BOTTOM; the library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
