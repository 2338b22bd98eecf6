/*
 * Tests the old-records screen over a database of finished records plus one open record. The list
 * shows only finished records, with their start, duration and interval. Clearing old records
 * empties the list, deleting checked rows in multi-choice mode removes those records, and a left
 * swipe opens a row popup whose first item deletes that row. Statistics only open
 * MyAchievementActivity once five records are finished.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;
import cn.elroria.upontu.contractionrecorder.smmclv.SwipeMenuListView;

@RunWith(RobolectricTestRunner.class)
public class OldRecordsActivityTest {
    /**
     * Each test gets the singleton, which tearDown releases.
     */
    private final ContractionDatabase db = ContractionDatabase.getInstance(RuntimeEnvironment.getApplication());
    private OldRecordsActivity activity;
    private SwipeMenuListView list;

    @After
    public void tearDown() {
        Background.releaseDatabase();
    }

    /** Finished records at 10:0i:00-10:0i:45, then an open one, then the screen. */
    private void open(int finished) {
        for (int i = 0; i < finished; i++) {
            // Record i runs from 10:0i:00 to 10:0i:45; for example, i = 1 gives 10:01:00 to
            // 10:01:45. The single digit limits this to fewer than ten records.
            db.addContraction("2020-01-01 10:0" + i + ":00", "2020-01-01 10:0" + i + ":45");
        }
        // Adds a record with no end, which the list must leave out.
        db.startNew();
        activity = Robolectric.buildActivity(OldRecordsActivity.class).setup().get();
        Background.settle();
        list = activity.findViewById(R.id.oldRecordListView);
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private void swipe(int row, float toX) {
        float y = list.getChildAt(row).getTop() + 10;
        // There are no move events: the list sees only a press at x 300 and a release at toX
        // within the row, 50 ms later.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void listsFinishedRecordsNotTheOpenOne() {
        open(2);
        assertEquals(2, list.getCount());
        assertEquals("2020-01-01 10:00:00", text(0, R.id.recordStart));
        assertEquals("0:45", text(0, R.id.recordDuration));
        // The first row has no earlier record, so it shows "-".
        assertEquals("-", text(0, R.id.recordInterval));
        assertEquals("2020-01-01 10:01:00", text(1, R.id.recordStart));
        // The interval runs from the previous end to this start: 10:01:00 minus 10:00:45 is 15 s.
        assertEquals("0:15", text(1, R.id.recordInterval));
    }

    @Test
    public void clearOldEmptiesListKeepsOpenRecord() {
        open(2);
        shadowOf(activity).clickMenuItem(R.id.action_clear_old);
        Background.settle();
        assertEquals(0, list.getCount());
        // After clearing, isOpen must still report true.
        assertTrue(db.isOpen());
        assertEquals(activity.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesSelectedRows() {
        open(3);
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        // The clear item puts the list in multi-choice mode, and its action mode is read from
        // ListView's private field.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        list.setItemChecked(0, true);
        // Checking 10:00 and 10:02 leaves the 10:01 record.
        list.setItemChecked(2, true);
        assertEquals("已选择2条", mode.getTitle());
        // The first item in the action mode's menu deletes the checked rows.
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        Background.settle();
        assertEquals(1, list.getCount());
        assertEquals("2020-01-01 10:01:00", text(0, R.id.recordStart));
        // countRows includes the open record, so the remaining finished row plus the open one make
        // 2.
        assertEquals(2, db.countRows());
    }

    @Test
    public void leftSwipeMenuDeletesItsRow() {
        open(2);
        // A swipe to the right, from 300 to 500, must not open a menu.
        swipe(1, 500);
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        swipe(1, 100);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with its first item, which deletes the row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        Background.settle();
        assertEquals(1, list.getCount());
        assertEquals("2020-01-01 10:00:00", text(0, R.id.recordStart));
    }

    @Test
    public void statisticsNeedFiveFinishedRecords() {
        open(4);
        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        // Four finished records are too few, so a dialog appears and no screen starts.
        assertEquals(activity.getString(R.string.too_few_to_calc), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Ending the open record brings the finished count to five, which is enough.
        db.endCurrent();
        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        assertEquals(MyAchievementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
