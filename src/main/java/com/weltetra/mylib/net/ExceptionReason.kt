/*
 * Lists request failure kinds, each with a negative code.
 */
package com.weltetra.mylib.net

enum class ExceptionReason(val type: Int) {
    PARSE_ERROR(-1),
    BAD_NETWORK(-2),
    CONNECT_ERROR(-3),
    CONNECT_TIMEOUT(-4),
    UNKNOWN_ERROR(-5),
    PROXY(-6)
}
