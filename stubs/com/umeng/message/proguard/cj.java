/*
 * Stand-in for the push SDK's device facts (part of the bundled Umeng push SDK not kept here): what
 * DnsConfigBuilder.setDeviceInfo reads.
 */
package com.umeng.message.proguard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

public class cj {

    /**
     * OS version.
     */
    public static String a() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Package name.
     */
    public static String c(Context context) {
        return context.getPackageName();
    }

    /**
     * App version name, "" when it can't be read.
     */
    public static String d(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Screen size, "WxH" in pixels.
     */
    public static String e(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Language and region, e.g. "zh_CN".
     */
    public static String f(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }
}
