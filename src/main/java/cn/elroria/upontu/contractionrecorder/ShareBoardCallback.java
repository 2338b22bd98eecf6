/*
 * Reacts to a tap on the share board by starting a new ShareImageTask for the selected media,
 * bound to the achievement activity given at construction.
 */
package cn.elroria.upontu.contractionrecorder;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardCallback implements ShareBoardlistener {

    final MyAchievementActivity activity;

    ShareBoardCallback(MyAchievementActivity act) {
        activity = act;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        ShareImageTask task = new ShareImageTask(activity, share_media);
        task.execute();
    }
}
