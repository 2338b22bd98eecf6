/*
 * Entry point for platform banner ads: init does nothing, and createBanner sets the app id, secret
 * and targeting keywords, builds an AdView for a fixed placement and routes its events to the
 * given AdPlatformListener.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;

public class PlatformAdProvider {
    public static void init(Activity activity) {
    }

    public static View createBanner(Activity activity, AdPlatformListener callback) {
        AdView.setAppSid(activity, "YOUR_APP_SID");
        AdView.setAppSec(activity, "YOUR_APP_SID");
        AdSettings.setKey(new String[]{"母婴", "育儿"});
        AdView adView = new AdView(activity, "YOUR_AD_PLACE_ID");
        adView.setListener(new AdViewCallbackAdapter(callback));
        return adView;
    }
}
