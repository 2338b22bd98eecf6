/*
 * Formats bar values by truncating the float to an int and appending a count suffix, so 4.0 is
 * shown as 4 with the unit.
 */
package cn.elroria.upontu.contractionrecorder;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class CountValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return ((int) value) + "次";
    }
}
