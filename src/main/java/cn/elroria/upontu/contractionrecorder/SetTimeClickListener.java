package cn.elroria.upontu.contractionrecorder;

import android.content.DialogInterface;

/**
 * The "set time" button of the no-birth-time dialog: opens the date picker as setTime does.
 */
class SetTimeClickListener implements DialogInterface.OnClickListener {

    final MyAchievementActivity activity;

    SetTimeClickListener(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog has no view to pass, so null goes in its place.
        activity.setTime(null);
    }
}
