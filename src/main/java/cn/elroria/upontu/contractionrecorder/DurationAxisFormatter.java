/*
 * Labels the duration chart's x positions 1 to 4 with the bucket names DurationChartTask assigns.
 * Any other position gets an empty label.
 */
package cn.elroria.upontu.contractionrecorder;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class DurationAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String str;
        // Positions with a fraction above 0.05 get no label. For example, 2.0 gives the 31–60
        // second label, while 2.5 stays blank.
        if (value - (int) value > 0.05) {
            return "";
        }
        switch ((int) value) {
            case 1:
                str = "0-30秒";
                break;
            case 2:
                str = "31-60秒";
                break;
            case 3:
                str = "1分-2分";
                break;
            case 4:
                str = "2分以上";
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
