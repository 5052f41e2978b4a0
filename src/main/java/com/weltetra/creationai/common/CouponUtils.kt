package com.weltetra.creationai.common

import com.weltetra.mylib.MMKVUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Countdown of the VIP coupon whose deadline VipAct keeps in MMKV "vip_coupon_time" (10 ms ticks).
 * Listeners get state 3 with the time when a countdown starts, 0 with the time on every tick and 1
 * when there is no coupon or it has run out; the time is six digits, minutes, seconds, hundredths.
 */
object CouponUtils {
    interface CouponListener {
        fun updateCoupon(state: Int, times: Array<CharSequence>?)
    }

    /**
     * Listeners are called in the order they were added.
     */
    private val listeners = mutableListOf<CouponListener>()
    private var disposable: Disposable? = null

    fun addCouponListener(listener: CouponListener) {
        listeners.add(listener)
    }

    fun couponStart() {
        // Drops a running countdown first, so a restart never ticks twice.
        disposable?.dispose()
        // Both sides in 10 ms units: deadline 100000500 against now 100000000 leaves 500, which is
        // 5 seconds.
        val endTime = MMKVUtils.long("vip_coupon_time") - TimeUtils.getNowMills() / 10
        if (endTime <= 0) {
            post(1, null)
            return
        }
        post(3, times(endTime))
        // take(endTime) caps the ticks at the count left; each tick reads the clock again, so late
        // ticks do not make the shown time drift.
        disposable = Observable.interval(10, 10, TimeUnit.MILLISECONDS)
            .take(endTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val left = MMKVUtils.long("vip_coupon_time") - TimeUtils.getNowMills() / 10
                if (left > 0) post(0, times(left))
                else {
                    post(1, null)
                    disposable?.dispose()
                }
            }
    }

    /**
     * Example: 12345 ticks gives 2 min, 3 s, 45 hundredths, "020345", one digit per entry; minutes
     * above 99 wrap.
     */
    private fun times(left: Long): Array<CharSequence> =
        "%02d%02d%02d".format(left / 6000 % 100, left % 6000 / 100, left % 100)
            .map { it.toString() }.toTypedArray()

    private fun post(state: Int, times: Array<CharSequence>?) {
        // Iterates a copy, so a listener may add another listener inside the callback.
        listeners.toList().forEach { it.updateCoupon(state, times) }
    }
}
