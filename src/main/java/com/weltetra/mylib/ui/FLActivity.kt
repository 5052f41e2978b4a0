/*
 * An activity that skips binding and uses a full-size FrameLayout with id R.id.frameLayout as its
 * content view.
 */
package com.weltetra.mylib.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetra.mylib.R

/**
 * FrameLayout容器活动类
 */
open class FLActivity : BaseActivity<NoneViewBinding>() {

    override fun isBind(): Boolean = false

    override fun statusBarLightMode(): Boolean = true

    /**
     * lazy builds the layout on first access, so contentView() returns one instance every time.
     */
    protected val contentView by lazy {
        FrameLayout(this).apply {
            id = R.id.frameLayout
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun contentView(): View {
        return contentView
    }
}
