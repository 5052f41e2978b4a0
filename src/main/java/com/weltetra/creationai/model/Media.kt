/*
 * Parcels one media item and its optional list of Format entries. A leading flag tells a null list
 * apart from an empty one, followed by the three URL and type strings.
 */
package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable

data class Media(
    val formats: List<Format>? = emptyList(),
    val media_type: String,
    val preview_url: String,
    val resource_url: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * The flag is read first, and a second int is read as the count only when the flag is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = Media(
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                val list = mutableListOf<Format>()
                for (i in 0 until count) {
                    list.add(Format.CREATOR.createFromParcel(parcel))
                }
                list
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Media>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // A null list writes only 0. Otherwise the code writes 1, then the size, then each Format,
        // so an empty list becomes 1 and 0 and reads back as empty, not null.
        if (formats == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(formats.size)
            formats.forEach { it.writeToParcel(dest, flags) }
        }
        writeString(media_type)
        writeString(preview_url)
        writeString(resource_url)
    }
}
