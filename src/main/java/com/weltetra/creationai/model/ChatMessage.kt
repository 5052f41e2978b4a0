/*
 * Makes a chat message Parcelable so it can pass through Bundles or Intents. writeToParcel and
 * createFromParcel must keep the same field order, and the optional check and created values are
 * each preceded by an int presence flag. Only role and content carry @Expose, so a Gson set to
 * exclude unexposed fields serializes just those two.
 */
package com.weltetra.creationai.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class ChatMessage(
    @Expose val role: String,
    @Expose var content: String,
    val check: CheckResult? = null,
    val created: Long? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        /**
         * Reads fields in the order they were written; a flag of 0 gives null, and any other value
         * reads the nested CheckResult or the timestamp.
         */
        override fun createFromParcel(parcel: Parcel) = ChatMessage(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else CheckResult.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<ChatMessage>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(role)
        writeString(content)
        check?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
        created?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
    }
}
