package com.weltetra.creationai.model

/**
 * A membership product; isDefaultCheck is "1" for the selected one and "2" for the coupon
 * variant that is only ordered, never listed.
 */
data class VipProduct(
    val productId: String,
    val productTitle: String,
    val productDesc: String,
    val productTag: String?,
    val originalPrice: String,
    var isDefaultCheck: String
)
