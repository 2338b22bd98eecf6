/*
 * Handles the time step of picking the birth time. The date parts held since construction are
 * combined with the chosen hour and minute into a string, which is written into the phrase view
 * and saved as TIME in the MY_ACHIEVEMENT preferences.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import com.duoshou8.contractionrecorder.R;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final DateSetListener owner;
    final int year;
    final int month;
    final int dayOfMonth;

    TimeSetListener(DateSetListener owner, int year, int month, int dayOfMonth) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }


    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        TextView text =
                (TextView) owner.activity.findViewById(R.id.born_phrase_text_view);
        // The month is zero-based, so 1 is added: month 0 with day 5 at 9:07 prints as -01-05
        // 09:07, with the year padded to four digits.
        String bornTime =
                String.format(
                    "%04d-%02d-%02d %02d:%02d",
                    year,
                    month + 1,
                    dayOfMonth,
                    hourOfDay,
                    minute);
        text.setText(
                String.format(
                        "但是，这一切我都扛过来了\n%s\n我的宝宝来到世上",
                        bornTime));
        (new BornPhraseTask(owner.activity)).execute();
        SharedPreferences sp = owner.activity.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // TIME is the key that showBornPhrase and checkBeforeExport read, so a stored time stops
        // the no-time dialog on later exports; commit writes it synchronously.
        editor.putString("TIME", bornTime);
        editor.commit();
    }
}
