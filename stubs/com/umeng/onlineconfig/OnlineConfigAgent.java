/*
 * Stand-in for Umeng's OnlineConfigAgent (not served here; no config server can be reached): the
 * update LaunchActivity asks for only logs that nothing was fetched.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void updateOnlineConfig(Context context) {
        Log.i("OnlineConfigAgent", "no config server here, nothing fetched");
    }
}
