/*
 * Routes link loads in the ad web view: .apk links are stored on the activity and downloaded once
 * storage write permission is held, with a request for it first if needed. Other links load in the
 * same view, and each finished page's title goes into the title view.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the page title when a page finishes, downloads .apk links and loads other links in the view.
 */
class WebPageClient extends WebViewClient {

    final WebViewActivity activity;
    final TextView title;

    WebPageClient(WebViewActivity activity, TextView title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        title.setText(view.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only URLs ending exactly in .apk count; one with a query string after the name loads as
        // a page instead.
        if (url.endsWith(".apk")) {
            // 保存url，授权后在onRequestPermissionsResult中下载
            activity.setUrl(url);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                activity.downloadFile(url);
            } else {
                // Request code 4 is the code that the activity's permission result has to match to
                // start the stored download.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }
            return true;
        }
        // Returning true after loadUrl keeps navigation inside this view rather than passing it to
        // another app.
        view.loadUrl(url);
        return true;
    }
}
