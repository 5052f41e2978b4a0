package com.weltetra.mylib.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup

open class AndroidInterface(act: Activity) {

    /**
     * Callable from page scripts; shows the message in a confirm dialog over the top activity, and
     * both buttons only close it. Scripts call it on the web view's bridge thread, so the dialog is
     * built on the main thread.
     */
    @JavascriptInterface
    fun alert(msg: String) = ThreadUtils.runOnUiThread {
        XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("提示", msg, "取消", "确定", {

        }, {

        }, true).show()
    }
}
