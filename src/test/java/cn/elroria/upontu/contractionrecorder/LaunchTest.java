/*
 * Covers app start. The launcher activity must hand over to MainActivity exactly 2000 ms after it
 * is created, and then finish. A skip press made before background loading ends must wait for that
 * loading. A records.txt file must be imported into the database and set aside as records.bak, and
 * the application must fill AgooConfig for push. After each test the database singleton is
 * released, so the next test's new application gets its own.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.duoshou8.contractionrecorder.R;

import org.android.agoo.net.AgooConfig;
import org.android.agoo.net.ChannelType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;
import cn.elroria.upontu.contractionrecorder.database.ContractionRecord;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Background.releaseDatabase();
    }

    @Test
    public void launcherOpensMainActivityAfterSplash() throws Exception {
        // The launcher activity is resolved from the manifest rather than named, so this test also
        // covers the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The logo animation would run its frames at once and move the clock past the launch.
        ValueAnimator.setDurationScale(0);
        // The time is taken before setup, so the 2000 ms hand-over is measured from creation.
        long created = SystemClock.uptimeMillis();
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Background.settle();
        // The main looper idles up to 1999 ms after creation. If setup and settling used 300 ms,
        // it idles 1699 ms more, and nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One more millisecond reaches 2000 ms, and MainActivity must start then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // MainActivity must also come up from the forwarded intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void skipBeforeLoadingEndsWaitsForLoading() {
        List<Runnable> held = new ArrayList<>();
        // AsyncTasks are parked in held instead of running, so loading cannot finish until the
        // test runs them by hand.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ArrayList<View> skip = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(skip, activity.getString(R.string.skip),
                View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        // 2000 ms covers the splash wait, but with loading parked the progress bar stays visible
        // and no activity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The parked tasks run on the test thread, and idling the main looper then delivers their
        // results, after which MainActivity starts.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsFileIsImportedAndSetAside() throws Exception {
        FileWriter writer = new FileWriter(app.getFileStreamPath("records.txt"));
        // One finished record and one with an empty end. The open record's interval, 240 s, runs
        // from the first record's end, 10:01:00, to its start at 10:05:00.
        writer.write("2016-01-05 10:00:00,2016-01-05 10:01:00\n2016-01-05 10:05:00,\n");
        writer.close();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Background.settle();
        ContractionDatabase database = ContractionDatabase.getInstance(app);
        assertEquals(2, database.countRows());
        ContractionRecord open = database.getLatest();
        assertNull(open.getEndTime());
        assertEquals(240, open.getInterval());
        // After the import, records.txt must be gone and records.bak must exist.
        assertFalse(app.getFileStreamPath("records.txt").exists());
        assertTrue(app.getFileStreamPath("records.bak").exists());
    }

    @Test
    public void appStartConfiguresPush() {
        // This configuration comes from application start-up, which Robolectric runs before the
        // test, so no activity is built here.
        assertSame(app, AgooConfig.context);
        assertEquals("YOUR_APP_NAME", AgooConfig.appName);
        assertEquals(Build.MODEL, AgooConfig.deviceInfo.get("c1"));
        assertEquals(app.getPackageName(), AgooConfig.deviceInfo.get("c4"));
        assertEquals(ChannelType.SPDY, AgooConfig.channelType);
    }
}
