/*
 * Stand-in for the rest of the bundled push SDK (Agoo; no push server here): keeps the hosts it is
 * given, runs a DnsRefreshTask when its channel type is set, and reports errors to
 * AgooConfig.errorHandler.
 */
package org.android.agoo.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DnsManager {

    ChannelType channelType = ChannelType.SPDY;
    private final Context context;
    private final DnsRefreshTask refreshTask;
    /**
     * host -> port.
     */
    final Map<String, Integer> hosts = new HashMap<>();
    /**
     * host -> ttl, with the app name and secret given last.
     */
    final Map<String, Long> ttlHosts = new HashMap<>();
    String appName;
    String appSecret;
    /**
     * host -> {ip, readTimeout}.
     */
    final Map<String, String[]> hostMappings = new HashMap<>();

    public DnsManager(Context context) {
        this.context = context;
        refreshTask = new DnsRefreshTask(this);
    }

    public void addHost(String host, int port) {
        hosts.put(host, port);
    }

    public void addTtlHost(String host, String appName, String appSecret, long ttl) {
        ttlHosts.put(host, ttl);
        this.appName = appName;
        this.appSecret = appSecret;
    }

    public void addHostMapping(String host, String ip, String readTimeout) {
        hostMappings.put(host, new String[]{ip, readTimeout});
    }

    /**
     * Hands the type to the refresh task and runs it on this thread.
     */
    public void setChannelType(ChannelType channelType) {
        refreshTask.setChannelType(channelType);
        refreshTask.run();
    }

    /**
     * Whether a local host is held (added with addHost or addHostMapping).
     */
    public boolean refreshLocalHost() {
        return !hosts.isEmpty() || !hostMappings.isEmpty();
    }

    /**
     * No push server to ask here.
     */
    public void refreshRemoteHost() {
        notifyError(ErrorCode.HTTP_GATEWAY_TIMEOUT, "no push server to ask for hosts");
    }

    public void notifyError(ErrorCode errorCode, String message) {
        if (AgooConfig.errorHandler != null) {
            AgooConfig.errorHandler.onError(errorCode, message);
        }
    }
}
