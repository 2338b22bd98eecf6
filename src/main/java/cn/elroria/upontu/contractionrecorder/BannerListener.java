package cn.elroria.upontu.contractionrecorder;

import android.view.View;

import com.duoshou8.contractionrecorder.R;

import cn.elroria.upontu.contractionrecorder.advertise.AdPlatformListener;

/**
 * Shows MainActivity's banner container while an ad shows, and hides it when no ad comes.
 */
class BannerListener implements AdPlatformListener {

    final MainActivity activity;

    BannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailed() {
        // GONE rather than INVISIBLE, so an empty container takes no space.
        activity.findViewById(R.id.bannerContainer).setVisibility(View.GONE);
    }
}
