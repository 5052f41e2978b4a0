package com.weltetra.creationai.model

/**
 * A pay method: payType "wx" or "zfb"; payStatus "1" hides it, isCheck "1" makes it the default.
 */
data class PayType(
    val payType: String,
    val payStatus: String,
    val isCheck: String
)
