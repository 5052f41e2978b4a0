/*
 * A ConstraintLayout whose children tagged "drag" can be moved with a finger. They stay at least
 * 16dp from the edges and below the status bar, and snap to the nearer left or right side when
 * released. A ViewDragHelper handles capture, clamping and settling. The clamp callbacks record
 * the last position in dragOriLeft and dragOriTop, which onLayout reuses so relayouts don't reset
 * the view. Touches are reported to touchStateListener, and taps outside any child go to the
 * stored click listener.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

class SmallVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the MotionEvent action and whether a drag-tagged child is under the finger; both
     * onInterceptTouchEvent and onTouchEvent call it.
     */
    var touchStateListener: ((action: Int, isDragTag: Boolean) -> Unit)? = null

    /**
     * Last clamped position of the dragged child. Both values at zero mean it has never been
     * dragged, and onLayout then leaves the layout alone.
     */
    internal var dragOriTop: Int = 0
    internal var dragOriLeft: Int = 0
    private val dp16 = SizeUtils.dp2px(16f)
    val DRAG = "drag"

    private var clickListener: OnClickListener? = null

    /**
     * Keeps the listener instead of passing it to View, so View's own click handling never sees
     * it; onInterceptTouchEvent calls it instead.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.clickListener = l
    }

    private val viewDragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only drag-tagged children are captured. Capturing one also asks the ancestors to
                // stop intercepting.
                return (child.tag == DRAG).apply {
                    disallowInterceptTouchEvent(this)
                }
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return if (child.tag == DRAG) {
                    // Horizontal clamp: with width 1080, dp16 of 48 and a 300 px child, left stays
                    // within 48..732, so 800 becomes 732.
                    dragOriLeft = if (left < dp16) {
                        dp16
                    } else if (left > width - dp16 - child.width) {
                        width - dp16 - child.width
                    } else {
                        left
                    }
                    dragOriLeft
                } else left
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return if (child.tag == DRAG) {
                    // Keeps the top at least the status bar height plus 16dp below the top edge,
                    // and the bottom at least 16dp above the bottom edge.
                    dragOriTop = if (top < BarUtils.getStatusBarHeight() + dp16) {
                        BarUtils.getStatusBarHeight() + dp16
                    } else if (top > height - dp16 - child.height) {
                        height - dp16 - child.height
                    } else {
                        top
                    }
                    dragOriTop
                } else top
            }

            // ViewDragHelper needs non-zero ranges to start a drag on children that consume
            // touches themselves.
            override fun getViewHorizontalDragRange(child: View): Int {
                return width - child.width
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return height - child.height
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                if (releasedChild.tag == DRAG) {
                    // Snaps by the child's center. With the numbers above, left 400 puts the
                    // center at 550, which is past 540, so the child settles at 732; the top is
                    // kept.
                    val releaseLeft = if (dragOriLeft + releasedChild.width / 2 > width / 2) {
                        width - dp16 - releasedChild.width
                    } else {
                        dp16
                    }
                    viewDragHelper.settleCapturedViewAt(releaseLeft, dragOriTop)
                    postInvalidateOnAnimation()
                    disallowInterceptTouchEvent(false)
                }
            }
        })
    }

    internal fun disallowInterceptTouchEvent(isDisallow: Boolean) {
        // Acts only when a grandparent exists, and then applies the request to both the parent and
        // the grandparent.
        if (parent.parent != null) {
            parent.requestDisallowInterceptTouchEvent(isDisallow)
            parent.parent.requestDisallowInterceptTouchEvent(isDisallow)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Before the first drag, the ConstraintLayout positions stand. After it, each drag child
        // is placed at the saved top and on the side nearer its saved center, matching
        // onViewReleased.
        if (dragOriTop == 0 && dragOriLeft == 0) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == DRAG) {
                val releaseLeft = if (dragOriLeft + child.width / 2 > width / 2) {
                    width - dp16 - child.width
                } else {
                    dp16
                }
                child.layout(releaseLeft, dragOriTop, releaseLeft + child.width, dragOriTop + child.height)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = viewDragHelper.shouldInterceptTouchEvent(ev)
        val touchView = viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt())
        // Reports the event, and keeps ancestors from intercepting only while the finger is over a
        // drag child.
        touchStateListener?.invoke(ev.action, touchView != null && touchView.tag == DRAG)
        disallowInterceptTouchEvent(touchView != null && touchView.tag == DRAG)
        // A touch that hits no child and isn't being intercepted counts as a click on this view.
        if (!intercept && viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt()) == null) {
            clickListener?.onClick(this)
        }
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(ev)
        val touchView = viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt())
        touchStateListener?.invoke(ev.action, touchView != null && touchView.tag == DRAG)
        // Returning true only over a drag child keeps the rest of that gesture coming here for the
        // helper.
        return touchView != null && touchView.tag == DRAG
    }

    override fun computeScroll() {
        // Advances the settle animation started in onViewReleased one frame at a time until it
        // finishes.
        if (viewDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}
