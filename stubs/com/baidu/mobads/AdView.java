/*
 * Stand-in for Baidu ads' AdView (not served here; no ad network can be reached): an empty banner
 * that tells its listener the ad failed once it is attached to a window.
 */
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private static String appSid;
    private static String appSec;
    private final String adPlaceId;
    private AdViewListener listener;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static void setAppSec(Context context, String sec) {
        appSec = sec;
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdFailed("no ad network");
        }
    }
}
