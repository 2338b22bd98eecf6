/*
 * Exercises the main screen. The record button toggles between its start and end labels, and two
 * presses leave one finished record with a "-" interval. One press lists an open record whose
 * duration shows "-". A banner that fails keeps its container hidden, and the options menu opens
 * the old-records, introduction and about screens. tearDown settles background work before
 * releasing the database, so no task is still running when it closes.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh activity is built for each test, since JUnit creates a new instance per test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void tearDown() {
        Background.settle();
        Background.releaseDatabase();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPressesMakeOneFinishedRecord() {
        activity.findViewById(R.id.recordButton).performClick();
        activity.findViewById(R.id.recordButton).performClick();
        // After a start and an end press, the button is back to its start label.
        assertEquals("宫缩开始", text(activity.getWindow().getDecorView(), R.id.recordButton));
        String latest = text(activity.getWindow().getDecorView(), R.id.latestText);
        // The duration may read 0:00 or 0:01, because the two clicks can straddle a second
        // boundary; the interval is "-" because there is no earlier record.
        assertTrue(latest, latest.matches("上次宫缩 持续0:0[01] 间隔-"));
    }

    @Test
    public void onePressListsAnOpenRecord() {
        activity.findViewById(R.id.recordButton).performClick();
        // The list is filled by background work, so it has to settle before the adapter is read.
        Background.settle();
        assertEquals("宫缩结束", text(activity.getWindow().getDecorView(), R.id.recordButton));
        ListView list = activity.findViewById(R.id.recordListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("-", text(list.getAdapter().getView(0, null, list), R.id.recordDuration));
    }

    @Test
    public void failedBannerHidesItsContainer() {
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        // The failed banner is still attached as the only child, and its container is GONE.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        int[] items = {R.id.action_old_records, R.id.action_introduction, R.id.action_about};
        Class<?>[] screens = {OldRecordsActivity.class, IntroductionActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only when the menu handles the item.
            // getNextStartedActivity removes each intent, so every pass checks its own screen.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
