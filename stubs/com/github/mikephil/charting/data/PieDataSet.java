/*
 * Stand-in for MPAndroidChart's PieDataSet (not served here; a renderer, so nothing is drawn): the
 * slices, with the slice and value-line settings DayPeriodPieTask gives.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    /**
     * Where slice values are drawn.
     */
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private int valueLineColor;
    private ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;
    private float sliceSpace;
    private float valueLineWidth;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Colour of the lines to values drawn outside the slices.
     */
    public void f(int color) {
        valueLineColor = color;
    }

    /**
     * Where the values are drawn.
     */
    public void a(ValuePosition position) {
        valuePosition = position;
    }

    /**
     * Space between slices.
     */
    public void c(float space) {
        sliceSpace = space;
    }

    /**
     * Width of the value lines.
     */
    public void d(float width) {
        valueLineWidth = width;
    }
}
