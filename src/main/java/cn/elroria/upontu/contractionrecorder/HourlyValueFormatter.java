/*
 * Truncates a bar value to an int and appends an hour suffix. HourlyChartTask uses it for its bar
 * labels.
 */
package cn.elroria.upontu.contractionrecorder;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class HourlyValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return ((int) value) + "小时";
    }
}
