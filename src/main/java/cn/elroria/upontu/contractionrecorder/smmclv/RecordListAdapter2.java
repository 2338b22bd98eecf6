package cn.elroria.upontu.contractionrecorder.smmclv;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;

/**
 * Shows rows of the contractions table: the start time, the duration and the interval. Rows that
 * the multi-selection manager holds are marked as checked.
 */
public class RecordListAdapter2 extends CursorAdapter {

    final MultiSelectionManager manager;

    public RecordListAdapter2(Context context, MultiSelectionManager manager) {
        // Starts with no cursor, and flags 0 mean no automatic requery. Cursors come from the
        // loader through changeCursor.
        super(context, null, 0);
        this.manager = manager;
    }

    /**
     * Seconds as m:ss. An unfinished duration or a first interval is stored as -1 and shows as a
     * dash.
     */
    public static String formatSeconds(int seconds) {
        // For example, 125 gives 2:05 and 59 gives 0:59.
        return seconds < 0 ? "-" : String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.record_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns: _id, stime, etime, interval, duration.
        ((TextView) view.findViewById(R.id.recordStart)).setText(cursor.getString(1));
        ((TextView) view.findViewById(R.id.recordDuration)).setText(formatSeconds(cursor.getInt(4)));
        ((TextView) view.findViewById(R.id.recordInterval)).setText(formatSeconds(cursor.getInt(3)));
        // Set on every bind, so a recycled row drops the mark of the row it showed before.
        view.setActivated(manager.isChecked(cursor.getLong(0)));
    }
}
