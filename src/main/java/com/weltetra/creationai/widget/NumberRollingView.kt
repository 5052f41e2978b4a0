/*
 * Shows a number either directly or by counting from an old value to a new one, one unit per tick
 * on the main thread. setContent cancels any running count before it chooses a path, and doAnim
 * reads the newNum and oldNum fields that setContent sets. Detaching from the window also cancels
 * the count.
 */
package com.weltetra.creationai.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltetra.creationai.trimDot
import com.weltetra.mylib.net.JUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class NumberRollingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var disposable: Disposable? = null
    private var newNum: Int = 0
    private var oldNum: Int = 0

    fun setContent(num: String, old: String, isAnim: Boolean = false) {
        disposable?.dispose()
        // Equal strings or no animation request show num exactly as given, without trimDot
        // parsing.
        if (num == old || !isAnim) {
            text = num
        } else {
            newNum = JUtils.toNumber(num.trimDot())
            oldNum = JUtils.toNumber(old.trimDot())
            doAnim()
        }
    }

    fun doAnim() {
        // Emits steps + 1 values from 0 to steps. For example, old 5 and new 8 show 5, 6, 7, 8,
        // and old 8 and new 5 show 8, 7, 6, 5.
        val steps: Long = Math.abs(newNum - oldNum).toLong()
        // Ticks every 10 ms, stepping the displayed value one unit towards newNum
        disposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
            .take(steps + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (newNum - oldNum > 0) text = (oldNum + it).toString()
                else text = (oldNum - it).toString()
            }, {
                // If the stream fails, the final value is shown at once.
                text = newNum.toString()
            })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A roll still running stops here and shows its last number.
        if (disposable?.isDisposed == false) text = newNum.toString()
        disposable?.dispose()
    }
}
