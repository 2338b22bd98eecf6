/*
 * Drives the introduction screen's paging by feeding synthetic swipes to the activity's
 * onTouchEvent, and reads which drawable the switcher holds after each swipe. The test expects a
 * rightward swipe on the first page and a mostly vertical swipe to change nothing, a leftward
 * swipe to advance, a rightward swipe to go back, and a leftward swipe on the third page to finish
 * the activity.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.duoshou8.contractionrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own fully set-up
     * activity.
     */
    private final IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();

    /**
     * A 20 ms swipe by dx, dy pixels, through the activity's own onTouchEvent.
     */
    private void fling(float dx, float dy) {
        // All three events share the down time t, and the move sits halfway, so a 200 px swipe
        // covers 200 px in 20 ms.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 500 + dy / 2, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 500 + dy, 0));
    }

    /**
     * Robolectric's ViewAnimator shadow keeps the shown index apart from ViewSwitcher's, so
     * getNextView() always gives child 1: each image set lands there.
     */
    private int shown() {
        ViewSwitcher intro = activity.findViewById(R.id.intro);
        // The resource id the drawable was created from tells the pages apart without comparing
        // bitmaps.
        return shadowOf(((ImageView) intro.getChildAt(1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flingsPageForwardAndBackAndFinishAfterTheLast() {
        assertEquals(R.drawable.v2_6_hint1_real, shown());
        fling(200, 0);
        assertEquals(R.drawable.v2_6_hint1_real, shown());
        fling(-200, 0);
        assertEquals(R.drawable.v2_6_hint2_real, shown());
        // 20 px sideways against 400 px down is mostly vertical, and the page must stay on the
        // second image.
        fling(-20, 400);
        assertEquals(R.drawable.v2_6_hint2_real, shown());
        fling(200, 0);
        assertEquals(R.drawable.v2_6_hint1_real, shown());
        // Two leftward swipes from the first page reach the third one, which is the last page this
        // test sees before finishing.
        fling(-200, 0);
        fling(-200, 0);
        assertEquals(R.drawable.v2_6_hint3_real, shown());
        assertFalse(activity.isFinishing());
        fling(-200, 0);
        assertTrue(activity.isFinishing());
    }
}
