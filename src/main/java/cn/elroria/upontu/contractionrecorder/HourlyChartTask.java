/*
 * Groups recorded contraction start times into sessions, counts how many starts each session
 * holds, and charts how many sessions had each size. The summary gives the most common size and
 * the largest one. Grouping compares each start with the one before it and with the session's
 * first start, so it expects the times in chronological order. onPreExecute fetches the chart and
 * axes, doInBackground sets up the axes and builds the data, and onPostExecute attaches the data
 * and adds marker "2" to the shared items list.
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
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

class HourlyChartTask extends AsyncTask<Void, Void, BarData> {

    private String summaryText;
    /**
     * Twenty minutes in milliseconds: the largest gap allowed between two starts in one session.
     */
    private long maxGapMillis = 20 * 60 * 1000;
    /**
     * One hour in milliseconds: the largest span allowed from a session's first start.
     */
    private long sessionWindowMillis = 60 * 60 * 1000;
    private BarChart barChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    final MyAchievementActivity activity;

    HourlyChartTask(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BarData doInBackground(Void... params) {
        if (activity != null) {
            ContractionDatabase db = ContractionDatabase.getInstance(activity);
            ArrayList<Date> starts = (ArrayList<Date>) db.getStartTimes();
            // With no start times the chart stays empty and there is no summary.
            if (starts.isEmpty()) {
                return null;
            }
            LinkedList<LinkedList<Date>> sessions = new LinkedList<>();
            int startsNum = starts.size();
            LinkedList<Date> oneSession = new LinkedList<>();
            oneSession.add(starts.get(0));
            // Index in starts of the current session's first contraction, used for the one-hour
            // window.
            int begin = 0;
            // A new session starts once the current one spans more than an hour
            // or the gap to the previous contraction exceeds 20 minutes.
            for (int i = 1; i < startsNum; i++) {
                // For example, 10:00, 10:15 and 10:40 split before 10:40, because the gap is 25
                // minutes. The times 10:00, 10:15, 10:30, 10:45 and 11:01 split before 11:01,
                // because that start is 61 minutes after 10:00.
                if (starts.get(i).getTime() - starts.get(begin).getTime() > sessionWindowMillis
                        || starts.get(i).getTime() - starts.get(i - 1).getTime() > maxGapMillis) {
                    sessions.add(oneSession);
                    oneSession = new LinkedList<>();
                    oneSession.add(starts.get(i));
                    begin = i;
                } else {
                    oneSession.add(starts.get(i));
                }
            }
            // The loop only stores a session when a new one begins, so the last session is added
            // here. Every session holds at least one start.
            sessions.add(oneSession);
            // Maps session size to the number of sessions of that size. For example, sizes 3, 5
            // and 3 give {3:2, 5:1}.
            TreeMap<Integer, Integer> hourlyCount = new TreeMap<>();
            Iterator<LinkedList<Date>> iter = sessions.iterator();
            while (iter.hasNext()) {
                LinkedList<Date> list = iter.next();
                Integer count = list.size();
                hourlyCount.put(count, (hourlyCount.containsKey(count) ? hourlyCount.get(count) : 0) + 1);
            }
            int mostFrequentOne = 0;
            // The size with the most sessions wins. On a tie, the check for a larger key picks the
            // larger size, so {3:2, 5:2} gives 5.
            int maxOccurrence = Collections.max(hourlyCount.values());
            for (Map.Entry<Integer, Integer> entry : hourlyCount.entrySet()) {
                if (entry.getValue() == maxOccurrence && entry.getKey() > mostFrequentOne) {
                    mostFrequentOne = entry.getKey();
                }
            }
            // The largest session size, whether or not it occurs often.
            int mostDifficultOne = Collections.max(hourlyCount.keySet());
            summaryText = String.format("大多数时候，1小时宫缩%d次\n最难过的时候，1小时宫缩%d次", mostFrequentOne, mostDifficultOne);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.a(false);
            xAxis.setValueFormatter(new HourlyCountAxisFormatter(hourlyCount));
            xAxis.b(0.5f);
            // Bars sit at positions 1 to n, one for each distinct size, so the axis spans 0.5 to n
            // + 0.5.
            xAxis.c(hourlyCount.size() + 0.5f);
            xAxis.a(1f);
            xAxis.setTypeface(activity.typeface);
            xAxis.d(15f);
            leftAxis.b(false);
            rightAxis.b(false);
            ArrayList<BarEntry> entries = new ArrayList<>();
            // Bars use consecutive positions in ascending size order, not the size itself. {3:2,
            // 5:1} puts a bar of height 2 at 1 and a bar of height 1 at 2.
            // HourlyCountAxisFormatter then labels them 3 and 5.
            int indexForEntry = 1;
            Iterator<Integer> iterator = new TreeSet<>(hourlyCount.keySet()).iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                entries.add(new BarEntry(indexForEntry, hourlyCount.get(key)));
                indexForEntry++;
            }
            BarDataSet set = new BarDataSet(entries, "");
            // Bar heights are drawn as integers with HourlyValueFormatter's suffix.
            set.setValueFormatter(new HourlyValueFormatter());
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
        if (data != null) {
            barChart.setData(data);
        }
        // With null data the summary text is also null, because both return before summaryText is
        // set.
        TextView photoTextView = (TextView) activity.findViewById(R.id.hourly_photo_textview);
        photoTextView.setTypeface(activity.typeface);
        photoTextView.setText(summaryText);
        activity.items.add("2");
        if (activity.items.size() == 5) {
            activity.finishLoading();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, which then uses these axis fields.
        barChart = (BarChart) activity.findViewById(R.id.hourly_photo_bar_chart);
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
    }
    
}
