package cn.elroria.upontu.contractionrecorder;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;
import cn.elroria.upontu.contractionrecorder.database.ContractionRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows how long it was from the first contraction to the birth, and reports to the activity as one
 * of five loading parts.
 */
class BornPhraseTask extends AsyncTask<Void, Void, ContractionRecord> {

    final MyAchievementActivity activity;

    BornPhraseTask(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ContractionRecord doInBackground(Void... params) {
        // Null when there are no records yet, which keeps the placeholder.
        return ContractionDatabase.getInstance(activity).getFirst();
    }

    @Override
    protected void onPostExecute(ContractionRecord first) {
        // The time is read here rather than in the background, because TimeSetListener starts this
        // task before it stores the new time.
        String bornTime = activity.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE).getString("TIME", "");
        // Uses placeholder digits, as showBornPhrase does, until a time is chosen.
        String duration = "??小时??分钟";
        if (!TextUtils.isEmpty(bornTime) && first != null) {
            try {
                // A stored time in any other pattern throws ParseException, and the placeholder
                // stays.
                Date born = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(bornTime);
                // Whole minutes, cut toward zero. For example, 7 h 5 min 40 s gives 425 minutes,
                // shown as 7小时5分钟.
                long minutes = (born.getTime() - first.getStartTime().getTime()) / 1000 / 60;
                duration = String.format("%d小时%d分钟", minutes / 60, minutes % 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TextView bornDurationTextView = (TextView) activity.findViewById(R.id.born_duration_text_view);
        bornDurationTextView.setTypeface(activity.typeface);
        bornDurationTextView.setText(
                String.format(
                        "从第一次宫缩到宝宝出生\n我坚持了%s",
                        duration));
        // Each of the five loading parts adds one item. The fifth to finish ends loading, in
        // whatever order they finish.
        activity.items.add("1");
        if (activity.items.size() == 5) {
            activity.finishLoading();
        }
    }
}
