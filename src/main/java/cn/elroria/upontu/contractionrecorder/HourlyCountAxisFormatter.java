/*
 * Turns HourlyChartTask's bar positions back into session sizes. Position n is labelled with the
 * n-th smallest key of the shared count map, and position 1 also gets a per-hour unit suffix.
 */
package cn.elroria.upontu.contractionrecorder;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class HourlyCountAxisFormatter implements IAxisValueFormatter {

    final TreeMap<Integer, Integer> hourlyCount;

    HourlyCountAxisFormatter(TreeMap<Integer, Integer> hourlyCount) {
        this.hourlyCount = hourlyCount;
    }

    // The label of the n-th bar is the n-th smallest hourly count.
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions with a fraction above 0.1 get an empty label.
        if (value - (int) value > 0.1) return "";
        int index = 1;
        Integer key = null;
        Set<Integer> keySet = new TreeSet<>(hourlyCount.keySet());
        Iterator<Integer> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (index == (int) value) {
                key = next;
                break;
            }
            index++;
        }
        // A position with no matching key, such as 0 or one past the last key, leaves key null, so
        // the label text becomes "null".
        return (int) value == 1 ? key + "次/小时" : "" + key;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
    
}
