/*
 * Stand-in for Umeng share's ShareBoardlistener (not served here): told which platform was picked
 * on the share board (ShareBoardCallback implements it).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
