/*
 * Runnable that refreshes the DnsManager's host list. When the requested channel type differs from
 * the manager's, it switches the manager and refreshes remotely; otherwise it tries a local
 * refresh and falls back to remote. A volatile flag skips overlapping runs, and any throwable is
 * logged and reported as a gateway-timeout error.
 */
package org.android.agoo.net;

import com.umeng.message.proguard.bh;

final class DnsRefreshTask implements Runnable {

    private volatile boolean running;

    final DnsManager manager;

    DnsRefreshTask(DnsManager manager) {
        this.manager = manager;
        running = false;
        channelType = ChannelType.SPDY;
    }


    private volatile ChannelType channelType;

    /**
     * 设置channel类型
     *
     * @param channelType channel类型
     */
    public void setChannelType(ChannelType channelType) {

        this.channelType = channelType;
    }

    @Override
    public void run() {
        try {
            if (running) {
                bh.c("DNSManager", "DNSRemote[runing....]");
                return;
            }

            running = true;
            // 如果切换类型
            if (manager.channelType != channelType) {
                bh.c("DNSManager",
                    "currentChannleType[" + manager.channelType.getValue() + "]!="
                        + "channelType[" + channelType.getValue() + "]");
                // Setting the manager's type first means the next run sees matching types and
                // tries a local refresh.
                manager.channelType = channelType;
                manager.refreshRemoteHost();
                return;
            }
            if (manager.refreshLocalHost()) {
                bh.c("DNSManager", "refreshLocalHost successfully");
            } else {
                // 本地刷新失败时从服务器更新
                manager.refreshRemoteHost();
            }
        } catch (Throwable e) {
            bh.e("DNSManager", "host Throwable", e);
            manager.notifyError(ErrorCode.HTTP_GATEWAY_TIMEOUT, "remote get apoll failed");
        } finally {
            running = false;
        }
    }
}
