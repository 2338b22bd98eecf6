/*
 * Defines the contract for a long-lived network connection: the caller connects with a listener
 * for connection events, sends messages with per-request response callbacks, and closes or shuts
 * it down.
 */
package org.android.agoo.net;

import android.content.Context;

import java.util.Map;

public interface Connection {
    void connect(final Object handler, final Context context, final String domain,
                 final Map headers, final long id,
                 final ConnectionListener listener, final String ip);


    long ping();

    /**
     * 关闭连接
     */
    void close();

    /**
     * 异步断开连接
     */
    void asyncDisconnect();

    /**
     * 发送消息
     */
    int send(String param, byte[] context, ResponseCallback callback);


    /**
     * 获取当前连接状态
     */
    ChannelState readyChannelState();

    /**
     * 关闭释放
     */
    void shutdown();
}
