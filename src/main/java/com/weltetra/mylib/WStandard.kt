/*
 * Extension helpers for common Android UI setup. They launch activities and build fragments from a
 * key/value map, attach a quick adapter to a RecyclerView and switch its state view between
 * loading and empty, and inflate a view with margin layout params. They also forward ViewPager2
 * page events, format seconds as a clock string, toast a response message, and build a
 * MagicIndicator tab bar. emptyState does nothing unless attach was called earlier with a nonzero
 * layout id. line() uses bindViewPager2 when the config holds a ViewPager2.
 */
package com.weltetra.mylib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.weltetra.mylib.net.ResponseWrapper
import com.weltetra.mylib.widget.OffsetLinePagerIndicator
import com.weltetra.mylib.widget.ScaleTransitionPagerTitleView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * Starts the receiver activity class, using the top activity as the intent's context. Only String,
 * Int, Boolean and Parcelable values become extras. Null values and other types, such as a Long
 * like 5L, are skipped without any error.
 */
fun Class<out AppCompatActivity>.start(map: Map<String, Any?>? = null) {
    val intent = Intent(ActivityUtils.getTopActivity(), this)
    map?.forEach {
        if (it.value is String) {
            intent.putExtra(it.key, it.value as String)
        } else if (it.value is Int) {
            intent.putExtra(it.key, it.value as Int)
        } else if (it.value is Boolean) {
            intent.putExtra(it.key, it.value as Boolean)
        } else if (it.value is Parcelable) {
            intent.putExtra(it.key, it.value as Parcelable)
        }
    }
    ActivityUtils.startActivity(intent)
}

/**
 * Creates the fragment through its no-arg constructor using reflection, so the fragment class must
 * have one that can be called. Map values are filtered the same way as in start. The cast to T is
 * unchecked, so a wrong T fails where the result is used, not here.
 */
fun <T> Class<out Fragment>.instance(map: Map<String, Any?>? = null): T {
    val bundle = Bundle()
    val fragment = this.getDeclaredConstructor().newInstance()
    map?.forEach {
        if (it.value is String) {
            bundle.putString(it.key, it.value as String)
        } else if (it.value is Int) {
            bundle.putInt(it.key, it.value as Int)
        } else if (it.value is Boolean) {
            bundle.putBoolean(it.key, it.value as Boolean)
        } else if (it.value is Parcelable) {
            bundle.putParcelable(it.key, it.value as Parcelable)
        }
    }
    // Arguments are set even when the map is null, so the fragment always gets a bundle, possibly
    // an empty one.
    fragment.arguments = bundle
    return fragment as T
}

/**
 * An existing layout manager on the RecyclerView is kept. The layoutManager argument, or a
 * vertical LinearLayoutManager by default, is used only when the RecyclerView has none. An emptyId
 * of 0 means no state view is set up.
 */
fun BaseQuickAdapter<*, *>.attach(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager? = null,
        emptyId: Int = 0
) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
    }
    recyclerView.adapter = this
    if (emptyId != 0) {
        isStateViewEnable = true
        setStateViewLayout(recyclerView.context, emptyId)
    }
}

/**
 * 快捷设置emptyState
 * */
fun BaseQuickAdapter<*, *>.emptyState(state: Int) {
    // Returns early unless attach enabled the state view and it exists. Every state other than 2
    // shows the empty picture and text.
    if (!isStateViewEnable || stateView == null) return
    // state 2: show the loading progress instead of the empty hint
    if (state == 2) {
        stateView?.findViewById<View>(R.id.progress)?.let {
            it.visibility = View.VISIBLE
            // The progress view starts at 10% opacity and 20% scale, then grows to full size over
            // 1000 ms each time state 2 is applied.
            it.alpha = 0.1f
            it.scaleX = 0.2f
            it.scaleY = 0.2f
            it.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000).start()
        }
        // INVISIBLE hides the empty picture but keeps its space in the layout. The progress view
        // in the other branch is set to GONE and takes no space.
        stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.INVISIBLE
        stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.INVISIBLE
    } else {
        stateView?.findViewById<View>(R.id.progress)?.let {
            it.visibility = View.GONE
        }
        stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.VISIBLE
        stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.VISIBLE
    }
}

/**
 * Inflates with a null root, so the XML root's own layout params are dropped. They are replaced
 * with MarginLayoutParams of the given width and height, full width and wrap height by default.
 * paramsListener may change these params or return new ones.
 */
fun Context.inflate(
        resource: Int,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        paramsListener: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = { it }
): View {
    val view = LayoutInflater.from(this).inflate(resource, null)
    view.layoutParams =
            paramsListener(ViewGroup.MarginLayoutParams(width, height))
    return view
}

/**
 * Each call registers a new callback, and nothing here unregisters it. Calling this twice on one
 * pager makes both sets of lambdas fire.
 */
fun ViewPager2.onPageChange(
        onPageScrollStateChanged: (Int) -> Unit = {},
        onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
        onPageSelected: (Int) -> Unit = {},
) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onPageScrollStateChanged.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageSelected.invoke(position)
        }
    })
}

/**
 * Forwards every ViewPager2 scroll, state and selection event to the indicator. It plays the same
 * role for ViewPager2 that ViewPagerHelper.bind plays for the older ViewPager.
 */
fun MagicIndicator.bindViewPager2(viewPager: ViewPager2) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager2.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager2.onPageSelected(position)
        }
    })
}

/**
 * 将秒数转换成 xx:xx 格式的时间
 * */
fun Long.minSecSpan(): String {
    // Splits the total seconds into minutes and seconds, adding a leading zero to any part below
    // 10. For example, 125 gives m=2 and s=5, so "02:05". Minutes do not roll over into hours, so
    // 3725 gives "62:05".
    val m = this / 60
    val s = this % 60
    return "${if (m < 10) "0$m" else m}:${if (s < 10) "0$s" else s}"
}

fun ResponseWrapper.toast() {
    ToastUtils.showShort(this.msg)
}

/**
 * 快速初始化一个lineIndicator
 * @see MagicIndicator
 * */
fun MagicIndicator.line(
        config: IndicatorConfig,
        badgeExt: ((index: Int, view: BadgePagerTitleView) -> Unit)? = null
) {
    // The navigator's adapter creates one title per entry in config.titles. leftPad and adjustMode
    // fall back to 0 and false when null.
    val navigator = CommonNavigator(context)
    navigator.setLeftPadding(config.leftPad ?: 0)
    navigator.setRightPadding(config.rightPad)
    navigator.setAdjustMode(config.adjustMode ?: false)
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = config.titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            // A title is resolved in order: an IndicatorTitle supplies its own text, an Int is
            // read as a string resource id, and any other value uses toString().
            simplePagerTitleView.text = when {
                config.titles[index] is IndicatorTitle -> {
                    (config.titles[index] as IndicatorTitle).title()
                }
                config.titles[index] is Int -> {
                    context.getString(config.titles[index] as Int)
                }
                else -> {
                    config.titles[index].toString()
                }
            }
            // colors[0] is the normal color and colors[1] is the selected color, and a null entry
            // becomes color 0. colors[2] feeds the indicator line below.
            simplePagerTitleView.setNormalColor(config.colors[0] ?: 0)
            simplePagerTitleView.setSelectedColor(config.colors[1] ?: 0)
            simplePagerTitleView.setMinScale(config.minScale ?: 1.0f)
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize ?: 15f)
            // Padding is applied only when both sides are nonzero. For example, left 10 with right
            // 0 leaves the view's default padding unchanged.
            if (config.itemLeftPadding != 0 && config.itemRightPadding != 0) {
                simplePagerTitleView.setPadding(
                        config.itemLeftPadding,
                        0,
                        config.itemRightPadding, 0
                )
            }
            // bold=true makes every title bold. Otherwise selBold is passed on to control bolding
            // of the selected title.
            if (config.bold == true) {
                simplePagerTitleView.paint.isFakeBoldText = true
            } else {
                simplePagerTitleView.setSelBold(config.selBold)
            }
            // A click moves the bound pager to this index. A viewPager of any other type ignores
            // the click.
            simplePagerTitleView.setOnClickListener {
                config.viewPager?.let { vp ->
                    if (vp is ViewPager2) {
                        vp.currentItem = index
                    } else if (vp is ViewPager) {
                        vp.currentItem = index
                    }
                }
            }
            // When badgeExt is given, the title is wrapped in a BadgePagerTitleView and passed to
            // badgeExt to add badges. Auto-cancel is then turned off, so selecting the tab does
            // not clear its badge.
            return if (badgeExt != null) {
                val badgePagerTitleView = BadgePagerTitleView(context)
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                badgeExt(index, badgePagerTitleView)
                badgePagerTitleView.setAutoCancelBadge(false)
                badgePagerTitleView
            } else {
                simplePagerTitleView
            }
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            // With isShowLine off, no indicator line is drawn.
            if (!config.isShowLine) {
                return null
            }
            // The offset variant defaults to a 4dp height and 3dp radius and also uses
            // selectedBgEndColor. The plain variant defaults to 2dp for both. Both default to a
            // 10dp width and a 5dp xOffset, and both use yOffset as given.
            return if (config.isOffset) {
                val indicator = OffsetLinePagerIndicator(context)
                indicator.setMode(config.mode ?: LinePagerIndicator.MODE_EXACTLY)
                indicator.lineHeight = config.lineHeight ?: SizeUtils.dp2px(4f).toFloat()
                indicator.lineWidth = config.lineWidth ?: SizeUtils.dp2px(10f).toFloat()
                indicator.roundRadius = config.roundRadius ?: SizeUtils.dp2px(3f).toFloat()
                // The line's two edges move with different interpolators, so the line stretches
                // and then shrinks while moving between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.xOffset = config.xOffset ?: SizeUtils.dp2px(5f).toFloat()
                indicator.yOffset = config.yOffset
                indicator.setColors(config.colors[2])
                indicator.endColor = config.selectedBgEndColor
                indicator
            } else {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(config.mode
                        ?: LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(config.lineHeight ?: SizeUtils.dp2px(2f).toFloat())
                indicator.setLineWidth(config.lineWidth ?: SizeUtils.dp2px(10f).toFloat())
                indicator.setRoundRadius(config.roundRadius ?: SizeUtils.dp2px(2f).toFloat())
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(config.colors[2])
                indicator.xOffset = config.xOffset ?: SizeUtils.dp2px(5f).toFloat()
                indicator.yOffset = config.yOffset
                indicator
            }
        }
    }
    // The navigator is installed before the pager is bound, so forwarded scroll events reach the
    // new navigator.
    this.navigator = navigator
    // A ViewPager2 is bound through bindViewPager2 and an older ViewPager through the library
    // helper. Any other value leaves the indicator unbound.
    config.viewPager?.let { vp ->
        if (vp is ViewPager2) {
            bindViewPager2(vp)
        } else if (vp is ViewPager) {
            ViewPagerHelper.bind(this, vp)
        }
    }
}
