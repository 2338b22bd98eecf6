package cn.elroria.upontu.contractionrecorder;

import android.content.DialogInterface;

/**
 * The "continue" button of the no-birth-time dialog: goes on to share or save without the time.
 */
class ContinueWithoutTimeListener implements DialogInterface.OnClickListener {

    final MyAchievementActivity activity;
    final boolean shareImage;

    ContinueWithoutTimeListener(MyAchievementActivity activity, boolean shareImage) {
        this.activity = activity;
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // shareImage is the action the dialog was opened for. The birth time is not asked for
        // again.
        if (shareImage) {
            activity.shareImage();
        } else {
            activity.saveReportImage();
        }
    }
}
