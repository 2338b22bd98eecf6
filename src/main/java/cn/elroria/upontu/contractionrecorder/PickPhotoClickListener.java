package cn.elroria.upontu.contractionrecorder;

import android.content.DialogInterface;

/**
 * The "pick photo" button of the no-photo dialog: opens the gallery as pickPhoto does.
 */
class PickPhotoClickListener implements DialogInterface.OnClickListener {

    final MyAchievementActivity activity;

    PickPhotoClickListener(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog has no view to pass, so null goes in its place.
        activity.pickPhoto(null);
    }
}
