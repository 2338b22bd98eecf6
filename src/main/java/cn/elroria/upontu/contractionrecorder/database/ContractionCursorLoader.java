/*
 * Loads contraction rows for one of two lists chosen by LoadMode. NEW returns rows that start
 * after now or are still open (duration -1), and OLD returns finished rows that start at or before
 * now; both are sorted by start time.
 */
package cn.elroria.upontu.contractionrecorder.database;

import android.content.Context;
import android.database.Cursor;

import cn.elroria.common.loader.SimpleCursorLoader;
import cn.elroria.upontu.contractionrecorder.util.TimeFormatter;

public class ContractionCursorLoader extends SimpleCursorLoader {
    private ContractionDatabase database = null;
    private Cursor cursor;
    private String timeOperator;
    private String durationOperator;

    public ContractionCursorLoader(Context context, ContractionDatabase db, LoadMode mode) {
        super(context);
        database = db;
        if (mode == LoadMode.NEW) {
            timeOperator = "> ? OR";
            durationOperator = "== -1";
        } else {
            timeOperator = "<= ? AND";
            durationOperator = ">= 0";
        }
    }

    @Override
    protected Cursor loadCursor() {
        // The operators are placed in the WHERE text, and only the current time is bound. Since
        // the comparison is on the stored text, formatNow must match the format of the stored
        // stime values.
        cursor = database.getReadableDatabase().rawQuery(String.format("SELECT * FROM contractions WHERE stime %s duration %s ORDER BY stime ASC;", timeOperator, durationOperator), new String[]{TimeFormatter.formatNow()});
        return cursor;
    }

    public int getCount() {
        // Valid only after loadCursor has run; before that the cursor is null.
        return cursor.getCount();
    }
}
