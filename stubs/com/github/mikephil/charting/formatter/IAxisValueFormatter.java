/*
 * Stand-in for MPAndroidChart's IAxisValueFormatter (not served here): the text of an axis label, as
 * DurationAxisFormatter and HourlyCountAxisFormatter give it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
