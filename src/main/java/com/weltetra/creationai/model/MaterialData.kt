/*
 * Groups a list of Media with a text string for Parcel transport. The list is written as a size
 * prefix followed by each Media record, and the text comes after the list.
 */
package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable

data class MaterialData(
    val medias: List<Media>,
    val text: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MaterialData> {
        override fun createFromParcel(parcel: Parcel) = MaterialData(
            parcel.readInt().let {
                val list = mutableListOf<Media>()
                // An empty list writes a size of 0, so this loop reads nothing and the text is
                // read next.
                for (i in 0 until it) {
                    list.add(Media.CREATOR.createFromParcel(parcel))
                }
                list
            },
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MaterialData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(medias.size)
        medias.forEach { it.writeToParcel(dest, flags) }
        writeString(text)
    }
}
