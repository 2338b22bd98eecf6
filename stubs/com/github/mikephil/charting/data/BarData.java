/*
 * Stand-in for MPAndroidChart's BarData (not served here): bar data sets and their bar width.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    /**
     * Starts at 0 here; the library starts at 0.85.
     */
    private float barWidth;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Bar width, in x units.
     */
    public void a(float width) {
        barWidth = width;
    }
}
