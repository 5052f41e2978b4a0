package com.weltetra.creationai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One flagged word of a check result; type is the word's class such as "禁用词".
 */
@Parcelize
data class Risk(
    val id: String,
    val title: String,
    val reason: String,
    val pinYin: String,
    val industry: String,
    val platform: String,
    val level: String,
    val source: String,
    val suggest: String,
    val startIndex: String,
    val endIndex: String,
    val content: String,
    val createTime: String,
    val updateTime: String,
    val type: String,
    val remark: String
) : Parcelable
