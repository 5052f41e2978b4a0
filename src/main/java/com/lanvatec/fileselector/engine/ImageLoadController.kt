package com.lanvatec.fileselector.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * Loads a thumbnail of a local image or video file, with its type icon until it is ready or when
 * it cannot be read.
 */
object ImageLoadController {
    fun load(context: Context, iv: ImageView, path: String, placeholder: Int) {
        // The type icon doubles as error image, so a file Glide cannot decode keeps its icon.
        Glide.with(context).load(File(path)).placeholder(placeholder).error(placeholder).into(iv)
    }
}
