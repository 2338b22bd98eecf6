/*
 * Callback receiving a response's host, status code, headers and body.
 */
package org.android.agoo.net;

import java.util.Map;

public interface ResponseCallback {
    /**
     * 响应结果
     */
    void onResponse(Object handler, String host, int code, Map headers, byte[] res);
}
