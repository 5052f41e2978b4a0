/*
 * Supplies the picture selector's ImageEngine with Glide. Three of the loaders pass the view and
 * URL to GlideUtils.load and do nothing for a null view. The sized loader calls Glide directly.
 * Request pausing and resuming are no-ops.
 */
package com.weltetra.mylib

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * # 图片选择器 Glide 图像引擎实现
 */
class PictureGlideEngine : ImageEngine {
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        imageView?.apply { GlideUtils.load(imageView, url) }
    }

    override fun loadImage(context: Context, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (imageView == null) return
        // override caps the decoded size at maxWidth by maxHeight pixels, so large images are not
        // decoded at full resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        imageView?.apply { GlideUtils.load(imageView, url) }
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        imageView?.apply { GlideUtils.load(imageView, url) }
    }

    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }

    companion object {

        fun createGlideEngine(): ImageEngine {
            return PictureGlideEngine()
        }
    }
}
