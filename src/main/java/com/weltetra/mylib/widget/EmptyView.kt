/*
 * Overlays a placeholder with progress, icon and message on a FrameLayout's own content and
 * switches between the two. Other children are collected into views after XML inflation and by the
 * one-argument addView and removeView. state() then shows either those children or the
 * placeholder, starting in EMPTY when there are none and in HIDE otherwise.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.weltetra.mylib.databinding.ViewEmptyBinding
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val viewBind: ViewEmptyBinding by lazy { ViewEmptyBinding.inflate(LayoutInflater.from(context)) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // -1 is MATCH_PARENT both ways, so the placeholder fills the frame; this two-argument call
        // bypasses the addView override below.
        addView(viewBind.root, LayoutParams(-1, -1))

        // One RecyclerView child, for example, gives views one entry and the start state HIDE.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != viewBind.root) views.add(child)
        }

        if (views.isEmpty()) {
            state(State.EMPTY)
        } else {
            state(State.HIDE)
        }
    }

    override fun addView(child: View?) {
        super.addView(child)
        if (child != null && child != viewBind.root && !views.contains(child)) views.add(child)
    }


    override fun removeView(view: View?) {
        super.removeView(view)
        views.remove(view)
    }


    /**
     * Lazy, so it exists even though it is declared below its first use.
     */
    private val views: ArrayList<View> by lazy { ArrayList() }


    fun setEmptyIcon(resId: Int) {
        viewBind.emptyPic.setImageResource(resId)
    }

    fun setEmptyMessage(resId: Int) {
        viewBind.emptyTxt.setText(resId)
    }

    fun setEmptyMessage(msg: CharSequence) {
        viewBind.emptyTxt.text = msg
    }


    /**
     * HIDE leaves this view's own visibility alone, while EMPTY and LOADING force it to VISIBLE.
     */
    fun state(@State state: Int) {
        when (state) {
            State.HIDE -> {
                views.forEach { it.visibility = View.VISIBLE }
                viewBind.root.visibility = View.GONE
            }

            State.EMPTY -> {
                views.forEach { it.visibility = View.GONE }
                visibility = View.VISIBLE
                viewBind.root.visibility = View.VISIBLE
                viewBind.progress.visibility = View.GONE
                viewBind.emptyPic.visibility = View.VISIBLE
                viewBind.emptyTxt.visibility = View.VISIBLE
            }

            State.LOADING -> {
                views.forEach { it.visibility = View.GONE }
                visibility = View.VISIBLE
                viewBind.root.visibility = View.VISIBLE
                viewBind.progress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE, so icon and message keep their space while loading.
                viewBind.emptyPic.visibility = View.INVISIBLE
                viewBind.emptyTxt.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * With source retention, lint checks the arguments to state(), but at runtime any other int
     * matches no branch and changes nothing.
     */
    @IntDef(State.HIDE, State.EMPTY, State.LOADING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State {
        companion object {
            const val HIDE = 0
            const val EMPTY = 1
            const val LOADING = 2
        }
    }
}
