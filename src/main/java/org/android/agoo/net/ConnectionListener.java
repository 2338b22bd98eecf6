package org.android.agoo.net;

import java.util.Map;

/**
 * 连接回调
 */
public interface ConnectionListener {


    /**
     * 建立连接
     *
     * @param handler   连接handler
     * @param id        连接id
     */
    void onConnected(Object handler, long timestamp, long id, Map certInfo);

    /**
     * 错误回调
     *
     * @param handler   连接handler
     * @param errorCode 错误码
     * @param cause     错误原因
     */
    void onError(Object handler, long timestamp, ErrorCode errorCode, Map extend, Throwable cause);

    /**
     * ping 回调
     */
    void onPing(Object handler, long timestamp);

    /**
     * 服务器数据回调
     *
     * @param handler   连接handler
     * @param host      服务器域名
     * @param res       服务器数据
     */
    void onData(Object handler, long timestamp, String host, byte[] res);

    /**
     * 断开连接通知
     *
     * @param handler   连接handler
     */
    void onDisconnected(Object handler, long timestamp);

}
