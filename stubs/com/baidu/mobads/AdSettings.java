/*
 * Stand-in for Baidu ads' AdSettings (not served here): keeps the ad keywords PlatformAdProvider
 * sets.
 */
package com.baidu.mobads;

public class AdSettings {

    private static String[] keywords;

    public static void setKey(String[] keys) {
        keywords = keys;
    }
}
