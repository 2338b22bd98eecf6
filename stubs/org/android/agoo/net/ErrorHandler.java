/*
 * Stand-in for the rest of the bundled push SDK (Agoo): told of the errors DnsManager reports.
 */
package org.android.agoo.net;

public interface ErrorHandler {
    void onError(ErrorCode errorCode, String message);
}
