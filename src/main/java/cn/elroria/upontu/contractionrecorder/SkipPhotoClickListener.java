package cn.elroria.upontu.contractionrecorder;

import android.content.DialogInterface;

/**
 * The "no photo" button of the no-photo dialog: goes on to share or save without a photo.
 */
class SkipPhotoClickListener implements DialogInterface.OnClickListener {

    final MyAchievementActivity activity;
    final boolean shareImage;

    SkipPhotoClickListener(MyAchievementActivity activity, boolean shareImage) {
        this.activity = activity;
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (shareImage) {
            activity.shareImage();
        } else {
            activity.saveReportImage();
        }
    }
}
