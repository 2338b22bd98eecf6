/*
 * Tests the achievement report screen built from records dated 2024-05-01. It fills three charts
 * and their captions: contractions per session, per part of the day and per duration range. Date
 * and time pickers set a birth time, which the screen then shows along with the time since the
 * first contraction. Picked or camera photos are shown at 80% of screen width, with a frame chosen
 * by their shape. Saving or sharing writes a PNG of the whole report after asking for storage
 * permission. Every test pins the default time zone to Asia/Shanghai and restores it afterwards,
 * and releases the database singleton.
 */
package cn.elroria.upontu.contractionrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

@RunWith(RobolectricTestRunner.class)
public class MyAchievementActivityTest {

    /**
     * The storage permission that the pick, save and share paths ask for.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private TimeZone zone;

    @Before
    public void setUp() {
        // The old zone is kept, so tearDown can restore it for tests that run later in the same
        // JVM.
        zone = TimeZone.getDefault();
        // Parts of the day are taken from local hours, so pinning UTC+8 keeps the pie chart the
        // same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        Background.releaseDatabase();
        TimeZone.setDefault(zone);
    }

    /** Adds records of 2024-05-01 (start, end pairs of HH:mm:ss), then opens the screen. */
    private MyAchievementActivity open(String... times) {
        // The times come in start and end pairs; an odd count would throw at times[i + 1].
        for (int i = 0; i < times.length; i += 2) {
            ContractionDatabase.getInstance(app).addContraction("2024-05-01 " + times[i], "2024-05-01 " + times[i + 1]);
        }
        MyAchievementActivity activity = Robolectric.buildActivity(MyAchievementActivity.class).setup().get();
        // The charts are computed in the background; after settling, the loading views are
        // expected to be finished.
        Background.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String entries(Activity activity, int id) {
        // Only the first data set is read, and getData() is null for an empty chart, so this is
        // used only on filled charts.
        DataSet<?> set = ((Chart<?>) activity.findViewById(id)).getData().getDataSetByIndex(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // Pie entries print by label and other entries by integer x, each as "x=y " with a
            // trailing space; for example a pie gives "上午=7 ".
            s.append(e instanceof PieEntry ? ((PieEntry) e).getLabel() : "" + (int) e.getX()).append('=').append((int) e.getY()).append(' ');
        }
        return s.toString();
    }

    /**
     * Only the size of the blank PNG matters, for the scaling and frame checks.
     */
    private static File png(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after the click lets any background work and posted UI updates finish before
        // the test asserts.
        Background.settle();
    }

    private static void pressButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // which is one of the DialogInterface.BUTTON_ constants for the latest dialog.
        Background.settle();
    }

    @Test
    public void chartsCountSessionsDayPeriodsAndDurationsThenLoadingFinishes() {
        // Sessions: a gap over 20 min or a span over 60 min starts a new one: sizes 5, 1, 1, 2, 2.
        MyAchievementActivity activity = open(
                "06:59:00", "06:59:30", "07:00:00", "07:00:31", "07:20:00", "07:21:00", "07:40:00", "07:41:01",
                "07:59:00", "08:01:00", "07:59:01", "08:01:02", "08:19:02", "08:29:02",
                "11:59:59", "12:10:00", "12:00:00", "12:00:00", "19:59:59", "20:00:00", "20:00:00", "20:01:30");
        // With gaps taken between starts: 07:00:00 to 07:20:00 is exactly 20 min and stays in the
        // session, 07:59:01 is 60 min 1 s after 06:59:00 and opens a new one, and 08:19:02 is 20
        // min 1 s after 07:59:01. That gives two sessions each of sizes 1 and 2 and one of size 5.
        assertEquals("1=2 2=2 3=1 ", entries(activity, R.id.hourly_photo_bar_chart));
        // The caption pairs 2 for most of the time with 5, the largest session.
        assertEquals("大多数时候，1小时宫缩2次\n最难过的时候，1小时宫缩5次", text(activity, R.id.hourly_photo_textview));
        // Morning 07-11, afternoon 12-19, night 20-06 (UTC+8).
        assertEquals("上午=7 下午=2 夜间=2 ", entries(activity, R.id.inaday_photo_pie_chart));
        // Two of the eleven starts, 06:59:00 and 20:00:00, fall at night: 2 / 11 = 18.18%, shown
        // as 18.2%.
        assertEquals("其中18.2%发生在夜间睡觉时", text(activity, R.id.inaday_photo_textview));
        // 30 | 31 60 | 61 120 90 | 121 600; 0 and 601 in no range, but 601 is the longest.
        assertEquals("1=2 2=2 3=3 4=2 ", entries(activity, R.id.last_photo_bar_chart));
        // The five durations over a minute are 61, 120, 121, 600 and 601 s, and 601 s reads as 10
        // min 1 s. The 1 s record shares the first range with 30 s.
        assertEquals("共有5次持续一分钟以上\n最长的一次10分1秒", text(activity, R.id.last_photo_textview));
        // With no birth time stored, the hours and minutes stay as placeholders.
        assertEquals("从第一次宫缩到宝宝出生\n我坚持了??小时??分钟", text(activity, R.id.born_duration_text_view));

        assertEquals(View.GONE, activity.findViewById(R.id.my_achivement_progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_achivement_progress_bar_text).getVisibility());
        // Besides the progress views being gone, the report must be fully opaque and the latest
        // dialog dismissed.
        assertEquals(1f, activity.findViewById(R.id.my_achivement_scroll_view).getAlpha(), 0f);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void longestDurationIsInSecondsBelowAMinuteAndInWholeMinutes() {
        // 59 s is shown in seconds.
        assertEquals("共有0次持续一分钟以上\n最长的一次59秒", text(open("10:00:00", "10:00:59"), R.id.last_photo_textview));
        // The second open() adds to the same database, so this screen sees both records. Its
        // longest is 60 s, shown as whole minutes, and 60 s still does not count as over a minute.
        assertEquals("共有0次持续一分钟以上\n最长的一次1分", text(open("11:00:00", "11:01:00"), R.id.last_photo_textview));
    }

    @Test
    public void screenWithNoRecordsShowsEmptyChartsAndFinishesLoading() {
        MyAchievementActivity activity = open();
        // With no records, the charts get no data and the duration caption is empty.
        assertNull(((Chart<?>) activity.findViewById(R.id.hourly_photo_bar_chart)).getData());
        assertNull(((Chart<?>) activity.findViewById(R.id.last_photo_bar_chart)).getData());
        assertEquals("", text(activity, R.id.last_photo_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.my_achivement_progress_bar).getVisibility());
    }

    @Test
    public void pickersStoreBirthTimeAndUpdateBothPhrases() {
        MyAchievementActivity activity = open("06:59:40", "07:00:00", "09:00:00", "09:01:00");
        // Before a birth time is set, the date and time show as placeholders.
        assertEquals("但是，这一切我都扛过来了\n????-??-?? ??:??\n我的宝宝来到世上", text(activity, R.id.born_phrase_text_view));
        press(activity, R.id.set_time_button);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 4, 1);
        // DatePicker months are zero-based, so 4 is May. The positive button leads on to the time
        // picker.
        pressButton(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(21, 5);
        pressButton(DialogInterface.BUTTON_POSITIVE);

        // The birth time is stored in MY_ACHIEVEMENT under TIME as "yyyy-MM-dd HH:mm".
        assertEquals("2024-05-01 21:05", app.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE).getString("TIME", ""));
        // The duration line that follows spans 06:59:40 to 21:05, which is 14 h 5 min 20 s, and
        // the seconds are dropped.
        assertEquals("但是，这一切我都扛过来了\n2024-05-01 21:05\n我的宝宝来到世上", text(activity, R.id.born_phrase_text_view));
        // From the first contraction, 06:59:40, whole minutes.
        assertEquals("从第一次宫缩到宝宝出生\n我坚持了14小时5分钟", text(activity, R.id.born_duration_text_view));
    }

    /**
     * Answers queries under the photos.test authority by the URI's segments. Any "none" segment
     * gives a null cursor. Otherwise the cursor has one column named after the last segment,
     * holding path unless an "empty" segment is present. So ".../other" has no _data column at
     * all.
     */
    public static class Photos extends ContentProvider {
        /**
         * Static, so the test can set the file path before Robolectric builds the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPathSegments().contains("none")) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{uri.getLastPathSegment()});
            if (!uri.getPathSegments().contains("empty")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedAndTakenPhotosAreShownAndStored() throws Exception {
        MyAchievementActivity activity = open("10:00:00", "10:01:00");
        ShadowActivity shadow = shadowOf(activity);
        ImageView photo = activity.findViewById(R.id.born_photo_image);
        ImageView frame = activity.findViewById(R.id.born_photo_background);
        SharedPreferences prefs = app.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE);
        // Shown photos are expected to be 80% of this width; for example, a 480-pixel width gives
        // 384.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        // Picking needs the storage permission: asked with request 2, then the gallery opens.
        press(activity, R.id.pick_photo_button);
        // Picking asks for storage with request code 2 before any gallery intent starts.
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(WRITE);
        // The permission result is delivered by hand, after the shadow application has granted it.
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Peeking keeps the pick intent for receiveResult, and the following get consumes it to
        // check request code 4.
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(4, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 2:1 wide image, read through the provider's _data column.
        Photos.path = png(new File(app.getCacheDir(), "wide.png"), 200, 100).getPath();
        Robolectric.buildContentProvider(Photos.class).create("photos.test");
        // No cursor, no row, no data column: nothing is shown or stored.
        for (String gone : new String[]{"none/_data", "empty/_data", "other"}) {
            // Each of these three results lacks a usable path, so none may change the photo or the
            // stored PHOTO value.
            activity.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/" + gone)));
        }
        assertNull(photo.getDrawable());
        assertEquals("", prefs.getString("PHOTO", ""));
        // receiveResult matches the pick intent's request code and passes the URI to
        // onActivityResult.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/1/_data")));
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals((int) (0.8f * width), shown.getWidth());
        // Scaling keeps the 2:1 shape: 384 wide gives 192 high.
        assertEquals(shown.getWidth() / 2, shown.getHeight());
        // A wide photo gets the background8 frame, while the tall one below gets background4.
        assertEquals(R.drawable.background8, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(Photos.path, prefs.getString("PHOTO", ""));

        // Taking one: the camera writes to the file the intent names.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.test";
        camera.activityInfo.name = "camera.test.Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves on the
        // package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        press(activity, R.id.take_photo_button);
        ShadowActivity.IntentForResult take = shadow.getNextStartedActivityForResult();
        assertEquals(3, take.requestCode);
        // The test acts as the camera and writes a 1:2 tall PNG to the path named in EXTRA_OUTPUT.
        File taken = new File(((Uri) take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(taken, 50, 100);
        // The screen may be rebuilt while the camera is in front.
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        // The result reaches a new instance restored from the bundle, so the output path has to
        // survive in saved state.
        activity = Robolectric.buildActivity(MyAchievementActivity.class).setup(state).get();
        Background.settle();
        // No data intent is passed, since the photo is read from the output file.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        photo = activity.findViewById(R.id.born_photo_image);
        frame = activity.findViewById(R.id.born_photo_background);
        shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals((int) (0.8f * width), shown.getWidth());
        assertEquals(shown.getWidth() * 2, shown.getHeight());
        assertEquals(R.drawable.background4, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(taken.getPath(), prefs.getString("PHOTO", ""));
        // A new screen loads the stored photo.
        shown = ((BitmapDrawable) ((ImageView) open().findViewById(R.id.born_photo_image)).getDrawable()).getBitmap();
        assertEquals(shown.getWidth() * 2, shown.getHeight());
    }

    private static void assertReportImage(MyAchievementActivity activity, String path) {
        // The toast names the saved file's path.
        assertEquals("我的宫缩统计保存至" + path, ShadowToast.getTextOfLatestToast());
        View report = ((ViewGroup) activity.findViewById(R.id.my_achivement_scroll_view)).getChildAt(0);
        Bitmap image = BitmapFactory.decodeFile(path);
        // The image has the size of the scroll view's content child, the whole report, and not
        // just its visible part.
        assertEquals(report.getWidth(), image.getWidth());
        assertEquals(report.getHeight(), image.getHeight());
        // After capture, the set-time button must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_time_button).getVisibility());
    }

    @Test
    public void saveAsksForStorageThenWritesTheReportPng() {
        // The birth time is stored before the screen opens, so saving only has the missing photo
        // left to ask about.
        app.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE).edit().putString("TIME", "2024-05-01 21:05").commit();
        MyAchievementActivity activity = open("10:00:00", "10:01:00");
        ViewGroup buttons = activity.findViewById(R.id.btnLayout);
        // The first child of btnLayout is the save control.
        buttons.getChildAt(0).performClick();
        // Birth time set, no photo: the dialog offers to go on without one.
        pressButton(DialogInterface.BUTTON_NEUTRAL);
        // No toast yet: saving waits on the permission request.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Saving asks for storage with request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        Background.settle();
        // A denied request ends in a toast and no file.
        assertEquals("无法保存我的宫缩统计，请允许宫缩记录器读取手机上的图片", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(0, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Background.settle();
        String dir = android.os.Environment.getExternalStorageDirectory() + "/宫缩记录器/";
        String[] files = new File(dir).list();
        // The file name is not fixed, so the folder is listed and must hold exactly one file.
        assertEquals(1, files.length);
        assertReportImage(activity, dir + files[0]);

        // Once granted it saves straight away.
        ShadowToast.reset();
        // The first file is removed, so the folder holds only the second save's file.
        new File(dir, files[0]).delete();
        buttons.getChildAt(0).performClick();
        // With the permission already granted, this save runs without a new request.
        pressButton(DialogInterface.BUTTON_NEUTRAL);
        files = new File(dir).list();
        assertEquals(1, files.length);
        assertReportImage(activity, dir + files[0]);
    }

    @Test
    public void shareAsksForBirthTimeThenSharesTheReportToThePickedPlatform() {
        MyAchievementActivity activity = open("10:00:00", "10:01:00");
        ((ViewGroup) activity.findViewById(R.id.btnLayout)).getChildAt(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // No birth time is set, so sharing first asks about it.
        assertEquals(app.getString(R.string.my_achievement_no_time_set_dialog_message_for_share), shadowOf(ask).getMessage().toString());
        // The negative button goes on to a list of platforms, and item 2 is SINA.
        pressButton(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Background.settle();

        // The last share built holds the platform and the saved report file.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.SINA, share.getPlatform());
        assertReportImage(activity, share.getMedia().getFile().getPath());
    }
}
