package cn.elroria.upontu.contractionrecorder.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String APK = "http://example.com/dl/app.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity activity;
    private WebView view;

    /**
     * Starts the activity with url and title extras through setup() and returns the WebViewClient
     * it installed on R.id.webview.
     */
    private WebViewClient open(String url, String title) {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        view = activity.findViewById(R.id.webview);
        return shadowOf(view).getWebViewClient();
    }

    /**
     * The request under the id DeviceUtil keeps; null when none was enqueued.
     */
    private DownloadManager.Request lastDownload() {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(dm).getRequest(DeviceUtil.getDownloadId());
    }

    @Test
    public void loadsIntentUrlAndShowsTitles() {
        WebViewClient client = open("http://example.com/page", "活动");
        assertEquals("http://example.com/page", shadowOf(view).getLastLoadedUrl());
        assertEquals("活动", activity.getTitle().toString());
        client.onPageFinished(view, view.getUrl());
        // Once the page has loaded, tV1 shows the page's own title, not the extra.
        assertEquals(view.getTitle(), ((TextView) activity.findViewById(R.id.tV1)).getText().toString());
    }

    @Test
    public void apkLinkDownloadsIntoDownloadsOnceStoragePermitted() {
        WebViewClient client = open("http://example.com/page", "");
        // Other links are loaded in the same view rather than handed on.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.com/other"));
        assertEquals("http://example.com/other", shadowOf(view).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(view, APK));
        // Without storage permission nothing is enqueued; request code 4 asks for it first.
        assertNull(lastDownload());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // An interrupted request delivers empty arrays.
        activity.onRequestPermissionsResult(4, new String[0], new int[0]);
        // Empty result arrays count as a refusal.
        assertNull(lastDownload());
        // Granted in the shadow too, so a later permission check also passes.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(4, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Uri.parse(APK), shadowOf(lastDownload()).getUri());
        // Saved in the download folder under the URL's last path segment.
        assertEquals(Uri.fromFile(DeviceUtil.getDownloadFile("app.apk")), shadowOf(lastDownload()).getDestination());
        // With permission held, the next apk link is enqueued at once, titled by its file name.
        client.shouldOverrideUrlLoading(view, "http://example.com/dl/second.apk");
        assertEquals("second.apk", shadowOf(lastDownload()).getTitle().toString());
    }

    @Test
    public void completedDownloadStartsInstallerFailedStartsNothing() throws Exception {
        WebViewClient client = open("http://example.com/page", "");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        client.shouldOverrideUrlLoading(view, APK);
        File apk = DeviceUtil.getDownloadFile("app.apk");
        apk.getParentFile().mkdirs();
        // Creates the file the install intent points at.
        assertTrue(apk.createNewFile());
        shadowOf(lastDownload()).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The completion receiver runs on the main looper, so idle it before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // A failed download starts no installer.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(lastDownload()).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
