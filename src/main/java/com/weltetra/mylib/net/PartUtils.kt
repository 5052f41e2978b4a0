/*
 * Builds OkHttp multipart parts from local files, each with media type multipart/form-data;
 * imgPart and parts both go through part.
 */
package com.weltetra.mylib.net

import com.blankj.utilcode.util.FileUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object PartUtils {

    fun imgPart(file: File): MultipartBody.Part {
        return part("files[]", file)
    }

    fun part(fileName: String?, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            file
        )
        // A null fileName makes the form field name the file name without its extension, while the
        // filename header is always file.name.
        return MultipartBody.Part.createFormData(
            fileName ?: FileUtils.getFileNameNoExtension(file),
            file.name,
            requestFile
        )
    }

    fun parts(fileName: String?, files: List<String>):
            List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        for (file in files)
            // The same fileName is used for every path, and an empty list yields an empty list.
            parts.add(part(fileName, File(file)))
        return parts
    }

}
