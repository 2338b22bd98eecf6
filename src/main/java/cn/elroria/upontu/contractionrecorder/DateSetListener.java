/*
 * Second step of choosing a date and time: when the user confirms a date, it opens a time picker
 * preset to the hour and minute of the held Calendar. The chosen year, month and day go to
 * TimeSetListener together with this listener.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final MyAchievementActivity activity;
    final Calendar calendar;

    DateSetListener(MyAchievementActivity act, Calendar now) {
        activity = act;
        calendar = now;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // The false argument selects the 12-hour clock view, and the month is passed on
        // zero-based, as DatePicker reports it.
        TimePickerDialog timeDialog = new TimePickerDialog(activity, new TimeSetListener(this, year, month, dayOfMonth), hour, min, false);
        timeDialog.show();
    }
}
