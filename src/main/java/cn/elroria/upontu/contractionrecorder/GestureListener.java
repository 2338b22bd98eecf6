package cn.elroria.upontu.contractionrecorder;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Pages the introduction: a leftward fling shows the next page, a rightward one the previous.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final IntroductionActivity activity;

    GestureListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 返回true才能收到onFling
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a mostly horizontal fling turns the page.
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            // The fling is not consumed when it is more vertical than horizontal.
            return false;
        }
        // A negative velocityX means the finger moved left.
        if (velocityX < 0) {
            activity.showNext();
        } else {
            activity.showPrevious();
        }
        return true;
    }
}
