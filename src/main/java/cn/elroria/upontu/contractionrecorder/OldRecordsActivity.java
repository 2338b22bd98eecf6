/*
 * Lists past contraction records through a loader. onCreate starts loader 0, onCreateLoader builds
 * a ContractionCursorLoader over the shared database in OLD mode, and each finished load swaps its
 * cursor into the adapter of the swipe-menu list. onResume restarts the loader, so the list is
 * re-queried each time the screen returns, and clearing old records restarts it too. The
 * achievement screen opens only once at least five finished records exist.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cn.elroria.upontu.contractionrecorder.database.ContractionCursorLoader;
import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;
import cn.elroria.upontu.contractionrecorder.database.LoadMode;
import cn.elroria.upontu.contractionrecorder.smmclv.RecordListAdapter2;
import cn.elroria.upontu.contractionrecorder.smmclv.SwipeMenuListView;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;

public class OldRecordsActivity extends Activity
        implements LoaderManager.LoaderCallbacks {

    /**
     * Holds the latest loader; it is replaced in onCreateLoader and whenever a load finishes.
     */
    private ContractionCursorLoader loader;
    private ContractionDatabase database;
    private RecordListAdapter2 adapter;
    private SwipeMenuListView recordList;

    /**
     * The adapter is built with the list's multi-selection manager, and the swipe menus come from
     * a SwipeMenuCreator bound to this activity.
     */
    private void initList() {
        recordList = (SwipeMenuListView) findViewById(R.id.oldRecordListView);
        adapter = new RecordListAdapter2(
                this,
                recordList.getMultiSelectionManager());
        recordList.setAdapter(adapter);
        SwipeMenuCreator creator = new SwipeMenuCreator(this);
        recordList.setMenuCreator(creator);
    }
    /**
     * Replaces the adapter's cursor with the freshly loaded one.
     */
    public void onRecordsLoaded(Loader loader, Cursor cursor) {
        this.loader = (ContractionCursorLoader) loader;
        adapter.changeCursor(cursor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_records);
        database = ContractionDatabase.getInstance(this);
        // initLoader reuses loader 0 if it already exists, for example after a configuration
        // change, instead of building a new one.
        getLoaderManager().initLoader(0, null, this);

        initList();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        loader = new ContractionCursorLoader(this, database, LoadMode.OLD);
        return loader;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_old_records, menu);
        return true;
    }
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onRecordsLoaded(loader, (Cursor)data);
    }
    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the cursor when the loader is reset, so the adapter keeps no reference to data
        // that is about to become invalid.
        adapter.changeCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_clear_old) {
            // Clears through clearBeforeNow, then restarts loader 0 so the list is re-queried;
            // without the restart the old cursor would still be shown.
            database.clearBeforeNow();
            getLoaderManager().restartLoader(0, null, this);
            Toast
                    .makeText(
                            this,
                            R.string.clear_success,
                            Toast.LENGTH_SHORT)
                    .show();
            MobclickAgent.onEvent(this, "delete_old");
        } else if (id == R.id.action_clear) {
            recordList.setItemChecked(-1, true);
        } else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OldRecordPage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting rather than initializing discards any running load and queries again, so
        // changes made elsewhere show up when the screen returns.
        getLoaderManager().restartLoader(0, null, this);
        MobclickAgent.onPageStart("OldRecordPage");
        MobclickAgent.onResume(this);
    }

    public void showAchivement(View view){
        // Fewer than five finished records, zero included, shows a dialog instead: four records
        // block the screen, and five open it.
        if (database.countFinished() < 5){
            new AlertDialog.Builder(this)
                    .setMessage(R.string.too_few_to_calc)
                    .setPositiveButton(
                            R.string.too_few_to_calc_ok,
                            null)
                    .show();
        }else {
            MobclickAgent.onEvent(this, "my_achive_button_touch");
            startActivity(new Intent(
                    this,
                    MyAchievementActivity.class));
        }
    }
}
