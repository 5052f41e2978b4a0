/*
 * Fills each banner page with a full-size ImageView and loads a drawable into it through
 * GlideUtils, picking the image by page position; VipActHandler cycles through pages 0 to 2.
 */
package com.weltetra.creationai.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.weltetra.creationai.R
import com.weltetra.mylib.GlideUtils
import com.weltetra.mylib.ui.RecyclerAdapter

class VipActBannerAdapter : RecyclerAdapter(3) {
    override fun contentView(context: Context): View {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun bindItemHolder(holder: SmartHolder, position: Int) {
        GlideUtils.load(
            holder.itemView as ImageView, when (position) {
                0 -> R.drawable.ic_vip1
                1 -> R.drawable.ic_vip2
                2 -> R.drawable.ic_vip3
                else -> R.drawable.ic_vip4
            }
        )
    }
}
