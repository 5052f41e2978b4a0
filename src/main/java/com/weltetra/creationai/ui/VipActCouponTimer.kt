/*
 * Handles each 10 ms countdown tick on the main thread. Until the last tick, it redraws the 永久会员
 * card and the coupon row with payload 0 and fills the retain dialog's labels when that dialog is
 * open. Remaining time is recomputed from the wall clock each tick, so a slow subscriber still
 * shows the right value. The last tick removes the coupon row and restores the full price.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.trimDot
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.functions.Consumer

class VipActCouponTimer(private val take: Long, private val act: VipAct) : Consumer<Long> {
    override fun accept(tick: Long) {
        // take is the endTime passed to take(endTime + 1), so only the final emitted tick reaches
        // the else branch.
        if (tick < take) {
            act.monthAdapter.notifyItemChanged(
                act.monthAdapter.items.indexOf(
                    act.monthAdapter.items.firstOrNull { it.productTitle == "永久会员" }), 0
            )
            act.couponAdapter.notifyItemChanged(0, 0)
            val endTime = (act.couponEndTime - TimeUtils.getNowMills() / 10)
            // The same minute, second and hundredth split the cards use, each padded to two
            // digits.
            act.retainViewBind?.hours?.text =
                (endTime / 6000).let { if (it >= 10) it.toString() else "0$it" }
            act.retainViewBind?.min?.text = (endTime % 6000 / 100).let {
                if (it >= 10) it.toString() else "0$it"
            }
            act.retainViewBind?.sec?.text =
                (endTime % 100).let { if (it >= 10) it.toString() else "0$it" }
        } else {
            if (act.couponAdapter.items.isNotEmpty()) act.couponAdapter.removeAtRange(0 until act.couponAdapter.items.size)
            if (act.selProduct?.productTitle == "永久会员") {
                act.monthAdapter.notifyItemChanged(act.monthAdapter.items.indexOf(act.selProduct))
                act.viewBind.price.text = "￥" + act.selProduct!!.originalPrice.trimDot()
            }
        }
    }
}
