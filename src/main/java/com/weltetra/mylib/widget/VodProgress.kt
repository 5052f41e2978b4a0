/*
 * A FrameLayout that shows playback progress as a thin bar and swaps in a draggable seek bar plus
 * a position/total time label while the user drags. Both bars take a 0 to 100 percent value, and
 * the Long overload converts a position against the total set by max(). A drag makes the listener
 * receive the position as a 0 to 1 fraction. One second after release, a delayed handler message
 * restores the thin bar. max() must be set to a positive value before Long progress or the
 * drag-time label has any effect.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.weltetra.mylib.databinding.ViewVodProgressBinding
import com.weltetra.mylib.minSecSpan

class VodProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var viewBind: ViewVodProgressBinding
    /**
     * Total length in the units passed to progress(Long). While it is 0, progress(Long) does
     * nothing and no time text is written during a drag.
     */
    private var _max = 0L
    // Message 1 hides the seek bar again once the user has let go of it
    private val handler by lazy {
        object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    viewBind.seekBar.animate().alpha(0f).start()
                    viewBind.progress.visibility = View.VISIBLE
                    viewBind.time.visibility = View.GONE
                    _onSeekBarChangeListener?.onTouched(false)
                }
            }
        }
    }

    init {
        // The root is inflated without a parent and then added as this view's only child.
        viewBind = ViewVodProgressBinding.inflate(LayoutInflater.from(context))
        addView(viewBind.root)
    }
    // Set up in init, not onFinishInflate, so a VodProgress made in code works too.
    init {
        // Sets the thin bar to a 0 to 100 scale. The drag math below also divides seek values by
        // 100, so both bars share that percent scale.
        viewBind.progress.max = 100
        viewBind.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Set only between start and stop of a touch, so progress(...) calls from code never
            // reach the external listener.
            private var _isTouch = false
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (_isTouch) {
                    viewBind.progress.setProgress(progress)
                    if (_max > 0) {
                        // Example: progress 25 with _max 200000 gives cProgress 50000, and the
                        // label shows 50 and 200 (each divided by 1000) formatted by minSecSpan.
                        val cProgress = (progress/100f * _max).toLong()
                        time("${(cProgress / 1000).minSecSpan()}/${(_max / 1000).minSecSpan()}")
                    }
                    // Passes a 0 to 1 fraction, e.g. 25 becomes 0.25.
                    _onSeekBarChangeListener?.onProgressChanged(progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Fades the seek bar in only when it is not already fully opaque.
                seekBar?.takeIf { it.alpha != 1f }?.animate()?.alpha(1f)?.start()
                viewBind.progress.visibility = View.GONE
                viewBind.time.visibility = View.VISIBLE
                // Cancels a hide still pending from an earlier release, so grabbing again within
                // the second keeps the seek bar shown.
                handler.removeCallbacksAndMessages(null)
                _isTouch = true
                _onSeekBarChangeListener?.onTouched(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The hide runs a second later, but _isTouch clears now, so values set from code
                // meanwhile are not forwarded.
                handler.sendEmptyMessageDelayed(1, 1000)
                _isTouch = false
            }
        })
    }

    fun indeterminate(isIndeterminate: Boolean) {
        viewBind.progress.isIndeterminate = isIndeterminate
    }

    fun max(max: Long) {
        _max = max
    }

    fun progress(progress: Int) {
        // Keeps both bars on the same value, so the next drag starts from the shown position.
        viewBind.progress.progress = progress
        viewBind.seekBar.progress = progress
    }

    fun progress(progress: Long) {
        if (_max > 0) {
            // Example: 30000 of _max 120000 gives 0.25 * 100 = 25. Any fraction below one percent
            // truncates down.
            progress(((progress/_max.toFloat()) * 100).toInt())
        }
    }

    fun time(timeStr: String) {
        viewBind.time.text = timeStr
    }

    /**
     * Holds at most one listener; setting another replaces it.
     */
    private var _onSeekBarChangeListener: OnSeekBarChangeListener? = null
    fun setOnSeekBarChangeListener(seekBarChangeListener: OnSeekBarChangeListener) {
        _onSeekBarChangeListener = seekBarChangeListener
    }

    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Float)
        fun onTouched(isTouch: Boolean)
    }
}
