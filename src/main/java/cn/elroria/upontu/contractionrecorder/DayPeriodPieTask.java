/*
 * Sorts recorded contraction start times into three periods of the day in the background and
 * builds a three-slice pie dataset. On the main thread it styles the chart, shows the night share
 * as a summary, and adds its marker to the activity's shared items list. doInBackground fills
 * summaryText before onPostExecute reads it, because AsyncTask runs them in that order. With a
 * null activity no data is built, and the chart is left without data.
 */
package cn.elroria.upontu.contractionrecorder;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

import java.util.ArrayList;
import java.util.Date;

class DayPeriodPieTask extends AsyncTask<Void, Void, PieData> {

    /**
     * Written on the background thread and read only in onPostExecute, after doInBackground has
     * finished.
     */
    private String summaryText;
    final MyAchievementActivity activity;

    DayPeriodPieTask(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected PieData doInBackground(Void... params) {
        if (activity != null) {
            ContractionDatabase db = ContractionDatabase.getInstance(activity);
            ArrayList<Date> starts = (ArrayList<Date>) db.getStartTimes();
            int morning = 0;
            int afternoon = 0;
            int night = 0;
            for (Date date : starts) {
                // hour of day in UTC+8
                int clock = (int) ((date.getTime() / 1000 / 60 / 60 + 8) % 24);
                // Morning covers hours 7 to 11 and afternoon hours 12 to 19. Every other hour, 20
                // to 23 and 0 to 6, counts as night, so a start at hour 6 is a night contraction.
                if (clock >= 7 && clock < 12) {
                    morning++;
                } else if (clock >= 12 && clock < 20) {
                    afternoon++;
                } else {
                    night++;
                }
            }
            // Night share as a percentage of all starts. For example, 3 night starts out of 12
            // gives 25.0. With no starts the float division is 0/0, which formats as NaN.
            summaryText = String.format("其中%.1f%%发生在夜间睡觉时", night * 100f / (morning + afternoon + night));
            // The slices are added in a fixed order, and each is added even when its count is
            // zero.
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(morning, "上午"));
            entries.add(new PieEntry(afternoon, "下午"));
            entries.add(new PieEntry(night, "夜间"));
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.f(Color.BLACK);
            dataSet.a(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.c(10f);
            dataSet.d(1f);
            // The library colour arrays are concatenated in this order, so the slice colours
            // follow it.
            ArrayList<Integer> colors = new ArrayList<>();
            for (int c : ColorTemplate.e) {
                colors.add(c);
            }
            for (int c : ColorTemplate.b) {
                colors.add(c);
            }
            for (int c : ColorTemplate.d) {
                colors.add(c);
            }
            for (int c : ColorTemplate.a) {
                colors.add(c);
            }
            for (int c : ColorTemplate.c) {
                colors.add(c);
            }
            colors.add(ColorTemplate.a());
            dataSet.a(colors);
            PieData data = new PieData(dataSet);
            // Works together with setUsePercentValues(true) in onPostExecute, so the slices are
            // labelled as percentages instead of raw counts.
            data.setValueFormatter(new PercentFormatter());
            data.b(12f);
            data.setValueTypeface(activity.typeface);
            data.b(Color.BLACK);
            return data;
        }
        return null;
    }

    @Override
    protected void onPostExecute(PieData pieData) {
        // The chart is styled even when pieData is null, so the view looks the same with or
        // without data.
        PieChart pieChart = (PieChart) activity.findViewById(R.id.inaday_photo_pie_chart);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.b(22f, 18f, 22f, 8f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(46f);
        pieChart.setTransparentCircleRadius(52f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setBackgroundColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(activity.typeface);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(16f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        if (pieData != null) {
            pieChart.setData(pieData);
        }
        pieChart.a(null);
        pieChart.invalidate();
        TextView photoTextView = (TextView) activity.findViewById(R.id.inaday_photo_textview);
        photoTextView.setTypeface(activity.typeface);
        photoTextView.setText(summaryText);
        // Each loader task adds its own marker, and finishLoading runs when the list reaches five
        // entries, whichever task adds the fifth.
        activity.items.add("4");
        if (activity.items.size() == 5) {
            activity.finishLoading();
        }
    }
}
