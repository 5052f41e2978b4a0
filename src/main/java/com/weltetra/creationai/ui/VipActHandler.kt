/*
 * Advances the banner one page every 2 s and wraps from page 2 back to 0, re-posting itself until
 * VipAct removes its messages.
 */
package com.weltetra.creationai.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class VipActHandler(private val act: VipAct, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            val cur = act.viewBind.viewPage.currentItem
            act.viewBind.viewPage.setCurrentItem(if (cur >= 2) 0 else cur + 1)
            sendEmptyMessageDelayed(1, 2000)
        }
    }
}
