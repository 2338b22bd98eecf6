/*
 * Builds the views a ViewSwitcher flips between: each makeView call returns a new ImageView that
 * fills its FrameLayout parent.
 */
package cn.elroria.upontu.contractionrecorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class IntroImageFactory implements ViewSwitcher.ViewFactory {

    final IntroductionActivity activity;

    IntroImageFactory(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        ImageView imageView =
                new ImageView(activity.getApplicationContext());
        // FIT_XY stretches each image to the full view size, so the aspect ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
        );
        return imageView;
    }

}
