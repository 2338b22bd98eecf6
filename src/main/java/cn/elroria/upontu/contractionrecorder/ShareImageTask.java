package cn.elroria.upontu.contractionrecorder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Saves the report image as SaveScreenshotTask does, then shares that image to the platform picked
 * on the share board.
 */
class ShareImageTask extends SaveScreenshotTask {

    final SHARE_MEDIA platform;

    ShareImageTask(MyAchievementActivity activity, SHARE_MEDIA platform) {
        super(activity);
        this.platform = platform;
    }

    @Override
    protected void onPostExecute(String path) {
        // The parent's handling of the save runs first, whatever the result.
        super.onPostExecute(path);
        // Nothing is shared when the image could not be saved.
        if (path != null) {
            // The saved file is shared rather than the screen, so what is shared matches what was
            // saved.
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(new UMImage(activity, new File(path)))
                    .share();
        }
    }
}
