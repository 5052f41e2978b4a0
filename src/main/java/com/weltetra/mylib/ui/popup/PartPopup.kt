/*
 * A partial-shadow popup anchored to atView that shows a caller-supplied view. build only links
 * the popup to a builder anchored at atView and returns it unshown; the caller calls show, and
 * onCreate hands the popup and root to bindListener.
 */
package com.weltetra.mylib.ui.popup

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * 在 atView 下方展开的局部弹窗，内容为传入的 root；build 后可多次 show
 */
class PartPopup(
    context: Context,
    private val root: View,
    private val bindListener: (PartPopup, View) -> Unit
) : PartShadowPopupView(context) {

    companion object {
        fun build(
            context: Context,
            root: View,
            atView: View,
            bindListener: (PartPopup, View) -> Unit
        ): PartPopup {
            val popup = PartPopup(context, root, bindListener)
            XPopup.Builder(context).atView(atView).asCustom(popup)
            return popup
        }
    }

    override fun addInnerContent() {
        // root must not already have a parent.
        attachPopupContainer.addView(root)
    }

    override fun onCreate() {
        super.onCreate()
        bindListener(this, root)
    }
}
