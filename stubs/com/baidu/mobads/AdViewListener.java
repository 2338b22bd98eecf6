/*
 * Stand-in for Baidu ads' AdViewListener (not served here): the banner events
 * AdViewCallbackAdapter receives.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();
}
