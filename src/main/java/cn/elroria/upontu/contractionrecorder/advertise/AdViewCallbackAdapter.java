/*
 * Adapts the ad SDK's banner listener to AdPlatformListener, forwarding only the shown and failed
 * events. Ready, click and switch notifications are received and dropped, and the failure message
 * and show payload are not passed on.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdViewCallbackAdapter implements AdViewListener {

    final AdPlatformListener callback;

    AdViewCallbackAdapter(AdPlatformListener cb) {
        callback = cb;
    }

    @Override
    public void onAdReady(AdView adView) {

    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        callback.onAdShown();
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {

    }

    @Override
    public void onAdFailed(String s) {
        callback.onAdFailed();
    }

    @Override
    public void onAdSwitch() {

    }
}
