/*
 * Slides the launch logo vertically: a value animator calls back once per frame, and each callback
 * writes the animated value into the logo's bottom margin in its RelativeLayout.
 */
package cn.elroria.upontu.contractionrecorder;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duoshou8.contractionrecorder.R;

/**
 * Moves the logo: each animated value becomes the bottom margin of ivLogoH.
 */
class LogoUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LaunchActivity activity;

    LogoUpdateListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageView logo = (ImageView) activity.findViewById(R.id.ivLogoH);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        // The animator has to produce Integer values; a float animator would make this cast throw
        // ClassCastException.
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        // The params have to be set again so the layout is redone; changing the field alone does
        // not move the logo.
        logo.setLayoutParams(params);
    }
}
