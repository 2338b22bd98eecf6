package cn.elroria.upontu.contractionrecorder;

import android.view.Menu;
import android.view.MenuItem;

import com.duoshou8.contractionrecorder.R;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

/**
 * The menu that a swiped row of OldRecordsActivity shows: one item that deletes that record.
 */
public class SwipeMenuCreator {

    final OldRecordsActivity activity;

    SwipeMenuCreator(OldRecordsActivity activity) {
        this.activity = activity;
    }

    public void create(Menu menu) {
        menu.add(R.string.action_delete);
    }

    public boolean onMenuItemClick(long id, MenuItem item) {
        // The id is the row id of the swiped row.
        ContractionDatabase.getInstance(activity).deleteById(id);
        // The activity is passed as the loader callbacks, so it has to implement them.
        activity.getLoaderManager().restartLoader(0, null, activity);
        return true;
    }
}
