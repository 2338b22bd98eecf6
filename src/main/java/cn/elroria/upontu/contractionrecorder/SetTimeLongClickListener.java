package cn.elroria.upontu.contractionrecorder;

import android.view.View;

/**
 * Debug-only shortcut on the set time button: a long click opens the date picker as a click does.
 */
class SetTimeLongClickListener implements View.OnLongClickListener {

    final MyAchievementActivity activity;

    SetTimeLongClickListener(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.setTime(null);
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
