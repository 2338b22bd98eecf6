/*
 * Sorts recorded contraction durations, in seconds, into four buckets and builds bar data. It also
 * writes a summary with the number that lasted over a minute and the longest one. onPreExecute
 * must run first on the UI thread to fetch the chart and its axes, because doInBackground
 * configures those axes. onPostExecute attaches the data, shows the summary and adds marker "5" to
 * the activity's shared items list.
 */
package cn.elroria.upontu.contractionrecorder;

import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class DurationChartTask extends AsyncTask<Void, Void, BarData> {

    private String summaryText;
    /**
     * The upper bounds are inclusive, so the buckets are (0,30], (30,60], (60,120] and (120,600]
     * seconds. Bucket 0 means the duration is not counted.
     */
    int bound0Sec = 0;
    int bound1Sec = 30;
    int bound2Sec = 60;
    int bound3Sec = 120;
    int bound4Sec = 600;
    private BarChart barChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    final MyAchievementActivity activity;

    DurationChartTask(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BarData doInBackground(Void... params) {
        if (activity != null) {
            ContractionDatabase db = ContractionDatabase.getInstance(activity);
            ArrayList<Integer> durations = (ArrayList<Integer>) db.getDurations();
            // With no durations the chart stays empty and there is no summary.
            if (durations.isEmpty()) {
                return null;
            }
            // The maximum includes values above 600 that are not counted in any bar.
            int maxDuration = Collections.max(durations);
            TreeMap<Integer, Integer> durationRange = new TreeMap<>();
            // Ranges 1..4; durations outside (0, 600] seconds are not counted.
            for (int duration : durations) {
                int range = 0;
                if (duration <= bound0Sec) {
                    range = 0;
                } else if (duration <= bound1Sec) {
                    range = 1;
                } else if (duration <= bound2Sec) {
                    range = 2;
                } else if (duration <= bound3Sec) {
                    range = 3;
                } else if (duration <= bound4Sec) {
                    range = 4;
                }
                if (range != 0) {
                    // A bucket not yet in the map starts from 0. For example, durations 20, 45, 45
                    // and 700 give {1:1, 2:2}.
                    durationRange.put(range, (durationRange.containsKey(range) ? durationRange.get(range) : 0) + 1);
                }
            }
            // longNum adds buckets 3 and 4, which is 61 to 600 seconds. A duration of exactly 60
            // falls in bucket 2 and is not counted, and neither is anything over 600.
            int longNum = 0;
            if (durationRange.containsKey(3)) {
                longNum += durationRange.get(3);
            }
            if (durationRange.containsKey(4)) {
                longNum += durationRange.get(4);
            }
            // 45 s gives the seconds-only form, 120 s gives "2 minutes", and 135 s gives 2 minutes
            // 15 seconds.
            if (maxDuration < 60) {
                summaryText = String.format("共有%d次持续一分钟以上\n最长的一次%d秒", longNum, maxDuration);
            } else if (maxDuration % 60 == 0) {
                summaryText = String.format("共有%d次持续一分钟以上\n最长的一次%d分", longNum, maxDuration / 60);
            } else {
                summaryText = String.format("共有%d次持续一分钟以上\n最长的一次%d分%d秒", longNum, maxDuration / 60, maxDuration % 60);
            }
            // These axis calls run on the background thread and depend on the fields set in
            // onPreExecute.
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.a(false);
            xAxis.setValueFormatter(new DurationAxisFormatter());
            xAxis.b(0.5f);
            xAxis.c(4.5f);
            xAxis.a(1f);
            xAxis.setTypeface(activity.typeface);
            xAxis.d(12f);
            leftAxis.b(false);
            rightAxis.b(false);
            ArrayList<BarEntry> entries = new ArrayList<>();
            // Only non-empty buckets get a bar, in ascending order. Each bar's x equals its bucket
            // number, so DurationAxisFormatter's labels line up.
            Set<Integer> keySet = new TreeSet<>(durationRange.keySet());
            for (Integer key : keySet) {
                entries.add(new BarEntry(key, durationRange.get(key)));
            }
            BarDataSet set = new BarDataSet(entries, "");
            // Each bar's value is drawn as an integer count.
            set.setValueFormatter(new CountValueFormatter());
            if (activity != null) {
                set.b(ContextCompat.getColor(activity, R.color.bar_chart_bar_color));
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set);
                BarData data = new BarData(dataSets);
                data.b(15f);
                data.setValueTypeface(activity.typeface);
                data.a(0.6f);
                return data;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(BarData data) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDescription("");
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setBackgroundResource(R.color.white);
        barChart.setTouchEnabled(false);
        // Data is null when there are no durations or no activity. The chart then stays empty and
        // the summary text is null.
        if (data != null) {
            barChart.setData(data);
        }
        TextView photoTextView = (TextView) activity.findViewById(R.id.last_photo_textview);
        photoTextView.setTypeface(activity.typeface);
        photoTextView.setText(summaryText);
        activity.items.add("5");
        if (activity.items.size() == 5) {
            activity.finishLoading();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, which is why the view lookups happen here.
        barChart = (BarChart) activity.findViewById(R.id.last_photo_bar_chart);
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
    }
    
}
