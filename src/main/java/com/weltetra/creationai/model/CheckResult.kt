/*
 * Converts a content-check result to a Parcel and back, and passes each Risk to that Risk's own
 * writer and creator. The risk list is stored as a count followed by that many Risk records, so
 * the reader and writer must agree on every field's position.
 */
package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable

data class CheckResult(
    val contentLength: Int,
    val lowRiskStr: String,
    val resContent: String,

    val riskList: List<Risk>,
    val status: Int,
    val topRiskStr: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckResult> {
        override fun createFromParcel(parcel: Parcel) = CheckResult(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let {
                val list = mutableListOf<Risk>()
                // Reads exactly as many Risk records as the count written before them; a count of
                // 0 skips the loop and gives an empty list.
                for (i in 0 until it) {
                    list.add(Risk.CREATOR.createFromParcel(parcel))
                }
                list
            },
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckResult>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(contentLength)
        writeString(lowRiskStr)
        writeString(resContent)
        writeInt(riskList.size)
        riskList.forEach { it.writeToParcel(dest, flags) }
        writeInt(status)
        writeString(topRiskStr)
    }
}
