package cn.elroria.upontu.contractionrecorder.advertise;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the load progress of the page in the bar and hides the bar when loading is done.
 */
class WebProgressClient extends WebChromeClient {

    final WebViewActivity activity;
    final ProgressBar bar;

    WebProgressClient(WebViewActivity activity, ProgressBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides. Any lower value, such as a new page starting, shows it again.
        if (newProgress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
