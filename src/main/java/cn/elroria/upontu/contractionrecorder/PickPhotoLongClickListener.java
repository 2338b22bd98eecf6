package cn.elroria.upontu.contractionrecorder;

import android.view.View;

/**
 * Debug-only shortcut on the pick photo button: a long click picks a photo as a click does.
 */
class PickPhotoLongClickListener implements View.OnLongClickListener {

    final MyAchievementActivity activity;

    PickPhotoLongClickListener(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.pickPhoto(null);
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
