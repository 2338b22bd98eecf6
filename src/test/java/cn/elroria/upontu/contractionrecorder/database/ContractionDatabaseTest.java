package cn.elroria.upontu.contractionrecorder.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.elroria.upontu.contractionrecorder.Background;
import cn.elroria.upontu.contractionrecorder.util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ContractionDatabaseTest {
    private final TimeZone zone = TimeZone.getDefault();
    private ContractionDatabase db;

    @Before
    public void setUp() {
        // Pins the default zone so text times read the same on every host; tearDown restores the
        // old one.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        db = ContractionDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Dropping the shared database lets each test start empty.
        Background.releaseDatabase();
        TimeZone.setDefault(zone);
    }

    /**
     * Collects column 1 of each row; Background.settle() waits for the load before returning.
     */
    private List<String> load(LoadMode mode) {
        List<String> starts = new ArrayList<>();
        ContractionCursorLoader loader = new ContractionCursorLoader(RuntimeEnvironment.getApplication(), db, mode);
        loader.registerListener(0, (l, c) -> {
            while (c.moveToNext()) {
                starts.add(c.getString(1));
            }
        });
        loader.startLoading();
        Background.settle();
        return starts;
    }

    @Test
    public void startThenEndFinishesRecordWithDurationAndInterval() {
        assertFalse(db.isOpen());
        db.addContraction("2020-01-01 10:00:00", "2020-01-01 10:01:00");
        db.startNew();
        assertTrue(db.isOpen());
        assertEquals(1, db.countFinished());
        db.endCurrent();
        ContractionRecord last = db.getLatest();
        assertFalse(db.isOpen());
        assertEquals(2, db.countFinished());
        assertEquals(TimeFormatter.secondsBetween(db.getFirst().getStartTime(), last.getStartTime()), last.getInterval());
        assertEquals(TimeFormatter.secondsBetween(last.getStartTime(), last.getEndTime()), last.getDuration());
    }

    @Test
    public void addContractionReadsTextTimesAndEmptyEnd() {
        db.addContraction("2020-01-01 10:00:00", "2020-01-01 10:01:30");
        // 30 days: the milliseconds between them overflow an int.
        db.addContraction("2020-01-31 10:01:30", "2020-01-31 10:02:00");
        // Measured from the previous end, 10:01:30: 2,592,000 s, or 2,592,000,000 ms, past
        // Integer.MAX_VALUE.
        assertEquals(30 * 24 * 3600, db.getLatest().getInterval());
        db.addContraction("2020-01-31 10:05:30", "");
        ContractionRecord first = db.getFirst();
        ContractionRecord open = db.getLatest();
        // 10:00:00 to 10:01:30 is 90 s; with no earlier record the interval is -1.
        assertEquals(90, first.getDuration());
        assertEquals(-1, first.getInterval());
        // An empty end leaves the record open, with duration -1.
        assertNull(open.getEndTime());
        assertEquals(-1, open.getDuration());
        // 210 s from the previous end, 10:02:00, to 10:05:30.
        assertEquals(210, open.getInterval());
        assertTrue(db.isOpen());
    }

    @Test
    public void loadModesSplitRecordsAndClearBeforeNowDeletesOld() {
        db.addContraction("2020-01-01 10:00:00", "2020-01-01 10:01:00");
        db.addContraction("2020-01-01 10:05:00", "2020-01-01 10:06:00");
        db.addContraction("2020-01-01 10:10:00", "");
        db.addContraction("2999-01-01 10:00:00", "2999-01-01 10:01:00");
        List<String> kept = Arrays.asList("2020-01-01 10:10:00", "2999-01-01 10:00:00");
        // OLD holds the finished past records; NEW keeps the open one and the one dated after now.
        assertEquals(Arrays.asList("2020-01-01 10:00:00", "2020-01-01 10:05:00"), load(LoadMode.OLD));
        assertEquals(kept, load(LoadMode.NEW));
        db.clearBeforeNow();
        assertEquals(Arrays.asList(), load(LoadMode.OLD));
        assertEquals(kept, load(LoadMode.NEW));
        // The surviving first record has no predecessor, so its interval is -1.
        assertEquals(-1, db.getFirst().getInterval());
    }
}
