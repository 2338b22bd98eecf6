/*
 * Stand-in for Umeng share's ShareAction (not served here; no social platform can be reached):
 * open() shows a board of the platforms given and a pick calls the callback; share() keeps the
 * platform and image so they can be read back.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private static ShareAction lastShare;
    private final Activity activity;
    SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    ShareBoardlistener boardCallback;
    private SHARE_MEDIA platform;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener callback) {
        boardCallback = callback;
        return this;
    }

    /**
     * Shows the share board: one item per platform, by its display name.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getDisplayName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new ShareBoardClickListener(this))
                .show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Reaches no platform here: only records this action as the last share.
     */
    public void share() {
        lastShare = this;
    }

    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMImage getMedia() {
        return media;
    }
}
