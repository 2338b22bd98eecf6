package cn.elroria.upontu.contractionrecorder.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * An unfinished record's end is stored as "", so a null date formats as "".
     */
    public static String format(Date date, TimeFormat format) {
        if (date == null) {
            return "";
        }
        // Locale.US keeps the digits ASCII whatever the device locale; a new format per call,
        // since one SimpleDateFormat can't be shared between threads.
        return new SimpleDateFormat(format.pattern, Locale.US).format(date);
    }

    /**
     * Reads a time in the DATABASE format. Returns null for "" or text it can't read.
     */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat(TimeFormat.DATABASE.pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatNow() {
        return format(new Date(), TimeFormat.DATABASE);
    }

    /**
     * Truncates toward zero, so 90 999 ms gives 90. Negative when to is earlier than from.
     */
    public static int secondsBetween(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / 1000);
    }
}
