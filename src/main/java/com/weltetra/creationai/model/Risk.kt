package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One flagged word of a check result; type is the word's class such as "禁用词". Written and read
 * in declaration order, as CheckResult writes each risk in line. Only title, reason, pinYin and
 * type are read; a reply may leave the others out.
 */
data class Risk(
    val id: String?,
    val title: String,
    val reason: String,
    val pinYin: String,
    val industry: String?,
    val platform: String?,
    val level: String?,
    val source: String?,
    val suggest: String?,
    val startIndex: String?,
    val endIndex: String?,
    val content: String?,
    val createTime: String?,
    val updateTime: String?,
    val type: String,
    val remark: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Risk> {
        /**
         * Reads must follow writeToParcel's order field by field; one slip shifts every later
         * value. The !! reads throw if title, reason, pinYin or type come back null.
         */
        override fun createFromParcel(parcel: Parcel) = Risk(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
        )

        /**
         * Entries start as null; the framework fills them.
         */
        override fun newArray(size: Int) = arrayOfNulls<Risk>(size)
    }

    override fun describeContents() = 0

    /**
     * writeString accepts null, so absent optional fields come back as null on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(title)
        writeString(reason)
        writeString(pinYin)
        writeString(industry)
        writeString(platform)
        writeString(level)
        writeString(source)
        writeString(suggest)
        writeString(startIndex)
        writeString(endIndex)
        writeString(content)
        writeString(createTime)
        writeString(updateTime)
        writeString(type)
        writeString(remark)
    }
}
