package cn.elroria.upontu.contractionrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

/**
 * AsyncTasks and loaders run on real threads: waits for them and idles the main looper.
 */
public final class Background {

    public static void settle() {
        // The cast holds only while AsyncTask keeps a ThreadPoolExecutor as its default pool.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // At most 1000 rounds of 5 ms each, so this gives up after about five seconds of real
        // time.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A task handed to an idle worker is not yet counted active: quiet twice, 5 ms apart.
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                // One quiet check can fall between a hand-off and its start, so two quiet rounds
                // in a row are needed.
                if (++quiet == 2) {
                    return;
                }
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than returning early.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("background work did not finish");
    }

    /**
     * The database is a singleton; each test gets a new application, so it drops the old one.
     */
    public static void releaseDatabase() {
        ContractionDatabase database = ContractionDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        database.close();
        database.releaseInstance();
    }
}
