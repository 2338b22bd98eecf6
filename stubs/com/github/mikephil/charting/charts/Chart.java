/*
 * Stand-in for MPAndroidChart's chart view base (not served here; a renderer, so nothing is drawn):
 * keeps the data and description it is given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String description;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
