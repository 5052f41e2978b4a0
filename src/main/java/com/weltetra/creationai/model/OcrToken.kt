package com.weltetra.creationai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * OCR access token; get_time (seconds) is set when it is fetched, expires_in is in seconds.
 */
@Parcelize
data class OcrToken(
    val access_token: String,
    val expires_in: Long,
    var get_time: Long = 0
) : Parcelable
