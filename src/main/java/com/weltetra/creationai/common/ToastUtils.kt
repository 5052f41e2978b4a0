package com.weltetra.creationai.common

import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster

/**
 * Short toast through Toaster; an empty or null text shows nothing.
 */
object ToastUtils {
    fun showShort(text: CharSequence?) {
        // Only null and "" are skipped; whitespace such as " " is still shown.
        if (!text.isNullOrEmpty()) Toaster.show(ToastParams().apply { this.text = text })
    }
}
