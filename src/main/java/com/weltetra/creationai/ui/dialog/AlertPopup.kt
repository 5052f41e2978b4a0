/*
 * Shows a centered alert 280dp wide and reports the tapped button to actionListener, with 0 for
 * cancel and 1 for confirm, then dismisses the popup. builderListener runs after the width is set,
 * so it can override the builder's settings. bindViewListener runs after all default binding, so
 * it can change any view.
 */
package com.weltetra.creationai.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.weltetra.creationai.databinding.DialogAlertBinding
import com.weltetra.mylib.ui.popup.CenterPopup
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup

// 弹窗
object AlertPopup {
    // 显示弹窗
    fun show(context: Context,
             title: String? = null, message: CharSequence,
             single: Boolean = false,
             builderListener: ((XPopup.Builder) -> Unit)? = null,
             bindViewListener: ((CenterPopup, View) -> Unit)? = null,
             actionListener: (which: Int) -> Unit)
    {
        // The inflated root is passed as the content, and the callback binds the view it receives
        // again through DialogAlertBinding.bind.
        CenterPopup.show(context = context,
            root = DialogAlertBinding.inflate(LayoutInflater.from(context)).root, initListener = {
            it.popupWidth(SizeUtils.dp2px(280f))
            builderListener?.invoke(it)
        }) { popup, view ->
            val binding = DialogAlertBinding.bind(view)
            // Only a null title hides the title view; an empty string still shows an empty title.
            if (title == null) {
                binding.title.visibility = View.GONE
            } else {
                binding.title.text = title
            }
            // Only SpannableStringBuilder messages get LinkMovementMethod, which makes their
            // clickable spans respond to taps. An existing movement method is kept.
            if (message is SpannableStringBuilder) {
                if (binding.message.movementMethod == null) binding.message.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.message.text = message

            // In single mode the cancel button is hidden, but its listener is still attached.
            if (single) binding.cancel.visibility = View.GONE
            binding.cancel.setOnClickListener {
                // The caller is notified before the popup is dismissed.
                actionListener.invoke(0)
                popup.dismiss()
            }
            binding.confirm.setOnClickListener {
                actionListener.invoke(1)
                popup.dismiss()
            }
            bindViewListener?.invoke(popup, view)
        }
    }
}
