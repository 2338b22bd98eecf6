package cn.elroria.upontu.contractionrecorder;

/**
 * The "no photo" button of the no-photo dialog: goes on to share or save without a photo, as the
 * no-birth-time dialog's "continue" does.
 */
class SkipPhotoClickListener extends ContinueWithoutTimeListener {

    /**
     * It inherits onClick, so skipping the photo acts exactly like continuing without a time.
     */
    SkipPhotoClickListener(MyAchievementActivity activity, boolean shareImage) {
        super(activity, shareImage);
    }
}
