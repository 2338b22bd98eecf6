/*
 * Shows a web page whose URL and title arrive as intent extras, with JavaScript on and page and
 * progress callbacks supplied by WebPageClient and WebProgressClient. It can also save a file into
 * the public Downloads folder through DownloadManager, recording the download id in DeviceUtil so
 * Receiver can install it when done. The url field carries the address across a storage permission
 * request: it must be set through setUrl before the request with code 4, and
 * onRequestPermissionsResult starts the download once the permission is granted. The lifecycle
 * callbacks report page start and end to the analytics agent.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

public class WebViewActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Download target kept between setUrl and the permission result; it is null until setUrl runs.
     */
    private String url;

    /**
     * Returns false without enqueuing when the URL has no last path segment, as with a bare host;
     * otherwise it enqueues the download and returns true.
     */
    final boolean downloadFile(String url) {
        boolean result = true;
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        Uri uri = Uri.parse(url);
        if (uri == null) {
            result = false;
        } else {
            // The last segment is both the notification title and the saved file name, so a URL
            // ending in /app.apk saves app.apk.
            String filename = uri.getLastPathSegment();
            if (filename == null) {
                result = false;
            } else {
                request.setTitle(filename);
                request.setDescription("正在下载...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        filename);
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                long id = downloadManager.enqueue(request);
                try {
                    // A NullPointerException here is swallowed, so the download and the toast
                    // still go ahead even if the id was not stored.
                    DeviceUtil.setDownloadId(id);
                } catch (NullPointerException ignore) {
                }
                Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    final void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        WebView wvPage = (WebView) findViewById(R.id.webview);
        ProgressBar pbLoading = (ProgressBar) findViewById(R.id.pB1);
        TextView tvTitle = (TextView) findViewById(R.id.tV1);

        wvPage.setWebViewClient(new WebPageClient(this, tvTitle));
        wvPage.setWebChromeClient(new WebProgressClient(this, pbLoading));

        WebSettings webSettings = wvPage.getSettings();
        webSettings.setJavaScriptEnabled(true);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String pageUrl = bundle.getString("url");
            wvPage.loadUrl(pageUrl);
            super.setTitle(bundle.getString("title"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebViewPage");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used when the permission was requested.
            case 4:
                // Only the first result is checked, so the request is expected to ask for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    downloadFile(url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        MobclickAgent.onEvent(WebViewActivity.this, "permission_WRITE_EXTERNAL_STORAGE_granted");
                    else
                        MobclickAgent.onEvent(WebViewActivity.this, "permission_WRITE_EXTERNAL_STORAGE_denied");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebViewPage");
        MobclickAgent.onResume(this);
    }
}
