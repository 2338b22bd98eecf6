/*
 * Keeps the ids of checked rows in a set that the adapter reads while binding, so those rows show
 * as checked. The set changes with each check change and its size becomes the mode's title; the
 * delete action removes every id in it from the database and reloads the list, and ending the mode
 * empties it.
 */
package cn.elroria.upontu.contractionrecorder.smmclv;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.duoshou8.contractionrecorder.R;

import java.util.HashSet;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

/**
 * Runs the selection action mode of a SwipeMenuListView: it counts the checked records and deletes
 * them. Position -1 only starts the mode and is not a record.
 */
public class MultiSelectionManager implements AbsListView.MultiChoiceModeListener {

    final SwipeMenuListView listView;
    /**
     * Ids rather than positions, so the marks still match their rows after the list reloads.
     */
    private final HashSet<Long> checkedIds = new HashSet<>();

    MultiSelectionManager(SwipeMenuListView listView) {
        this.listView = listView;
    }

    boolean isChecked(long id) {
        return checkedIds.contains(id);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // A negative position changes nothing in the set, but the title below is still set.
        if (position >= 0) {
            if (checked) {
                checkedIds.add(id);
            } else {
                checkedIds.remove(id);
            }
        }
        mode.setTitle("已选择" + checkedIds.size() + "条");
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(R.string.action_delete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False because the menu built in onCreateActionMode never changes.
        return false;
    }

    /**
     * Deletes the checked records and reloads the list through its screen's loader 0.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ContractionDatabase database = ContractionDatabase.getInstance(listView.getContext());
        for (long id : checkedIds) {
            database.deleteById(id);
        }
        ((Activity) listView.getContext()).getLoaderManager().getLoader(0).onContentChanged();
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing here means the next selection mode starts with no ids, including after a
        // delete.
        checkedIds.clear();
    }
}
