/*
 * Stand-in for the push SDK's log helper (part of the bundled Umeng push SDK not kept here): the
 * info and error logs DnsRefreshTask writes.
 */
package com.umeng.message.proguard;

import android.util.Log;

public class bh {

    /**
     * Info log.
     */
    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Error log.
     */
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
