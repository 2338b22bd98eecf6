/*
 * Stand-in for MPAndroidChart's axis base (not served here; a renderer, so nothing is drawn): keeps
 * the label formatter, bounds and look the chart tasks set.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private IAxisValueFormatter valueFormatter;
    private float axisMinimum;
    private float axisMaximum;
    private float granularity;
    private boolean drawGridLines = true;
    private boolean enabled = true;
    private Typeface typeface;
    private float textSize;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Axis minimum.
     */
    public void b(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Axis maximum.
     */
    public void c(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * Granularity: the least step between labels.
     */
    public void a(float granularity) {
        this.granularity = granularity;
    }

    /**
     * Draw grid lines.
     */
    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /**
     * Axis shown at all.
     */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Label text size.
     */
    public void d(float textSize) {
        this.textSize = textSize;
    }
}
