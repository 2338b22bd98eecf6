package cn.elroria.upontu.contractionrecorder;

import android.content.DialogInterface;

/**
 * The "take photo" button of the no-photo dialog: opens the camera as takePhoto does.
 */
class TakePhotoClickListener implements DialogInterface.OnClickListener {

    final MyAchievementActivity activity;

    TakePhotoClickListener(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog has no view to pass, so null goes in its place.
        activity.takePhoto(null);
    }
}
