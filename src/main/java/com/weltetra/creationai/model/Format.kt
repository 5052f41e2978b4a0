/*
 * Moves one audio/video format entry through a Parcel as nine fields in constructor order, with no
 * presence flags, so each field is always written.
 */
package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable

data class Format(
    val audio_ext: String,
    val audio_size: Int,
    val audio_url: String,
    val quality: Int,
    val quality_note: String,
    val separate: Int,
    val video_ext: String,
    val video_size: Long,
    val video_url: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Format> {
        /**
         * Fields must be read in the exact order writeToParcel writes them. Reading one with the
         * wrong width, such as video_size with readInt, would shift every field after it.
         * video_size is the only Long, so it needs readLong to match writeLong.
         */
        override fun createFromParcel(parcel: Parcel) = Format(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Format>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(audio_ext)
        writeInt(audio_size)
        writeString(audio_url)
        writeInt(quality)
        writeString(quality_note)
        writeInt(separate)
        writeString(video_ext)
        writeLong(video_size)
        writeString(video_url)
    }
}
