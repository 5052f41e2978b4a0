/*
 * When the retain dialog closes, marks it as shown so retain() finishes next time, and drops its
 * binding so the timer stops writing to it.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.common.XpopupCallbackImp
import com.lxj.xpopup.core.BasePopupView

class VipActRetainPopupCallback(private val act: VipAct) : XpopupCallbackImp() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        act.isRetain = true
        act.retainViewBind = null
    }
}
