/*
 * Glide image loading as ImageView extensions, with plain-function wrappers. Each call does
 * nothing when the view's context is not a live activity, clears the view when the source is null,
 * and otherwise loads into it with optional request options. loadCircle and loadRound reuse load
 * with a circle crop or rounded corners.
 */
package com.weltetra.mylib

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun ImageView.load(any: Any?, options: (() -> RequestOptions)? = null) {
        if (!isAlive) return
        if (any == null) {
            clear()
            return
        }
        val requestBuilder = Glide.with(this).load(any)
        // Options are built lazily, only after the liveness and null checks pass.
        options?.let { requestBuilder.apply(it()) }
        requestBuilder.into(this)

    }

    fun ImageView.loadCircle(any: Any?) {
        if (!isAlive) return
        if (any == null) {
            clear()
            return
        }
        load(any) {
            RequestOptions.circleCropTransform()
        }
    }

    /**
     * The default radius is 10 dp converted to pixels.
     */
    fun ImageView.loadRound(any: Any?, radius: Int = SizeUtils.dp2px(10f)) {
        if (!isAlive) return
        if (any == null) {
            clear()
            return
        }
        load(any) {
            RequestOptions.bitmapTransform(RoundedCorners(radius))
        }
    }

    fun load(view: ImageView, any: Any?) = view.load(any)

    fun loadRound(view: ImageView, url: String?, radius: Int) = view.loadRound(url, radius)

    fun loadCircle(view: ImageView, url: String?) = view.loadCircle(url)

    private fun View.clear() {
        Glide.with(context).clear(this)
    }

    /**
     * True when ActivityUtils reports the view's context as a live activity.
     */
    private val View.isAlive
        get() = ActivityUtils.isActivityAlive(context)

    fun download(path:String){

    }

}
