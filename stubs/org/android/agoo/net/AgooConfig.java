/*
 * Stand-in for the rest of the bundled push SDK (Agoo): the shared connection settings that
 * DnsConfigBuilder writes into static fields.
 */
package org.android.agoo.net;

import android.content.Context;

import java.util.Map;

public class AgooConfig {
    public static Context context;
    public static DnsManager dnsManager;
    public static Map<String, String> extras;
    public static Map<String, String> deviceInfo;
    public static boolean enabled;
    public static String appName;
    public static String appSecret;
    public static long timeout;
    public static String appKey;
    public static ErrorHandler errorHandler;
    public static ChannelType channelType;
    public static ConnectionListener connectionListener;
    public static StateCallback stateCallback;
    public static boolean debugEnabled;
    public static String deviceToken;
}
