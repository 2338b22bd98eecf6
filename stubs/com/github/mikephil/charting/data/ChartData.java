/*
 * Stand-in for MPAndroidChart's chart data base (not served here; a renderer, so nothing is drawn):
 * keeps its data sets and value text settings; a value formatter goes to every data set.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;
    private float valueTextSize;
    private int valueTextColor;
    private Typeface valueTypeface;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /**
     * Value text size.
     */
    public void b(float size) {
        valueTextSize = size;
    }

    /**
     * Value text colour.
     */
    public void b(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public T getDataSetByIndex(int index) {
        // An index out of range throws here; the library gives null.
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
