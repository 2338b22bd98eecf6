/*
 * Stand-in for the rest of the bundled push SDK (Agoo): the error DnsRefreshTask and DnsManager
 * report.
 */
package org.android.agoo.net;

public enum ErrorCode {
    HTTP_GATEWAY_TIMEOUT
}
