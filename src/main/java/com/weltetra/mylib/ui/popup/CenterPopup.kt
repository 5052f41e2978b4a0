/*
 * Shows a caller-supplied view in a centered XPopup dialog. show builds the popup, applies
 * initListener to a new XPopup.Builder and shows it; addInnerContent puts root into the center
 * container and onCreate then passes the popup and root to bindListener.
 */
package com.weltetra.mylib.ui.popup

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹窗，内容为传入的 root
 */
class CenterPopup(
    context: Context,
    private val root: View,
    private val bindListener: (CenterPopup, View) -> Unit
) : CenterPopupView(context) {

    companion object {
        /**
         * @param initListener 在显示前配置 XPopup.Builder（宽高、回调、点击外部等）
         * @param bindListener 弹窗创建后绑定内容视图
         */
        fun show(
            context: Context,
            root: View,
            initListener: ((XPopup.Builder) -> Unit)? = null,
            bindListener: (CenterPopup, View) -> Unit
        ): CenterPopup {
            val popup = CenterPopup(context, root, bindListener)
            val builder = XPopup.Builder(context)
            // Builder settings only reach the popup at asCustom, so initListener has to run first.
            initListener?.invoke(builder)
            builder.asCustom(popup).show()
            return popup
        }
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(root)
    }

    override fun onCreate() {
        super.onCreate()
        bindListener(this, root)
    }
}
