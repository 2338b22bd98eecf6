/*
 * onCreate wires the list adapter to the list's own multi-selection manager, starts loader 0 and
 * adds an ad banner whose visibility BannerListener switches. Each resume and each tap of the
 * record button rereads the button text and the last-contraction summary from the database, then
 * restarts loader 0, so a fresh cursor reaches the adapter through onLoadFinished.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;

import cn.elroria.upontu.contractionrecorder.advertise.PlatformAdProvider;
import cn.elroria.upontu.contractionrecorder.database.ContractionCursorLoader;
import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;
import cn.elroria.upontu.contractionrecorder.database.ContractionRecord;
import cn.elroria.upontu.contractionrecorder.database.LoadMode;
import cn.elroria.upontu.contractionrecorder.smmclv.RecordListAdapter2;
import cn.elroria.upontu.contractionrecorder.smmclv.SwipeMenuListView;

/**
 * Records contractions: one button starts a contraction or ends the open one. The current records
 * are listed through a cursor loader that uses LoadMode.NEW, with loader id 0.
 */
public class MainActivity extends Activity
        implements LoaderManager.LoaderCallbacks {

    /**
     * The shared instance from getInstance, set in onCreate; every other method reads it, so none
     * of them may run before onCreate.
     */
    private ContractionDatabase database;
    /**
     * Created with no cursor; the loader callbacks swap cursors into it.
     */
    private RecordListAdapter2 adapter;

    /**
     * The button's word tells whether it starts or ends a contraction.
     */
    private void showState() {
        ((Button) findViewById(R.id.recordButton)).setText(database.isOpen() ? "宫缩结束" : "宫缩开始");
        // Null until some contraction has ended; an interval of -1 on the first record shows as a
        // dash through formatSeconds.
        ContractionRecord latest = database.getLatestEnded();
        ((TextView) findViewById(R.id.latestText)).setText(latest == null ? "还没有完成的宫缩" : String.format(
                "上次宫缩 持续%s 间隔%s",
                RecordListAdapter2.formatSeconds(latest.getDuration()),
                RecordListAdapter2.formatSeconds(latest.getInterval())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        database = ContractionDatabase.getInstance(this);
        SwipeMenuListView recordList = (SwipeMenuListView) findViewById(R.id.recordListView);
        // The adapter asks this manager for checked ids while binding, so rows stay marked while
        // the selection mode runs.
        adapter = new RecordListAdapter2(this, recordList.getMultiSelectionManager());
        recordList.setAdapter(adapter);
        // initLoader reuses an existing loader 0 across configuration changes; onResume restarts
        // it anyway.
        getLoaderManager().initLoader(0, null, this);
        PlatformAdProvider.init(this);
        ((ViewGroup) findViewById(R.id.bannerContainer)).addView(
                PlatformAdProvider.createBanner(this, new BannerListener(this)));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new ContractionCursorLoader(this, database, LoadMode.NEW);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type makes data an Object; here it is the Cursor from
        // ContractionCursorLoader.
        adapter.changeCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor keeps the adapter from reading a cursor that the loader is about to
        // close.
        adapter.changeCursor(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_old_records) {
            startActivity(new Intent(this, OldRecordsActivity.class));
        } else if (id == R.id.action_introduction) {
            startActivity(new Intent(this, IntroductionActivity.class));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd("MainPage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
        // Restarting rather than initialising reloads records that changed while this screen was
        // hidden, such as ones deleted in OldRecordsActivity.
        getLoaderManager().restartLoader(0, null, this);
        MobclickAgent.onPageStart("MainPage");
        MobclickAgent.onResume(this);
    }

    /**
     * Toggles on the database's open state: the first tap starts a record, the next tap ends it,
     * and the ended record then appears in latestText with its duration.
     */
    public void record(View view) {
        if (database.isOpen()) {
            database.endCurrent();
            MobclickAgent.onEvent(this, "end_contraction");
        } else {
            database.startNew();
            MobclickAgent.onEvent(this, "start_contraction");
        }
        // The state and the list are refreshed right after the write, so the button text flips at
        // once and the new row shows.
        showState();
        getLoaderManager().restartLoader(0, null, this);
    }
}
