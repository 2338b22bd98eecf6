/*
 * Part of the stand-in for Umeng share (not served here): a pick on ShareAction's board tells the
 * board callback which platform was chosen.
 */
package com.umeng.socialize;

import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

class ShareBoardClickListener implements DialogInterface.OnClickListener {

    final ShareAction action;

    ShareBoardClickListener(ShareAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SHARE_MEDIA media = action.displayList[which];
        action.boardCallback.onclick(new SnsPlatform(media), media);
    }
}
