/*
 * An action bar that layers a full-size background view (child 0) under a content group inflated
 * from view_action_bar (child 1). The content group's children act as the centre, left and right
 * slots that getContentVp hands out. Styled attributes are read during construction.
 * onFinishInflate then adds the back arrow, background colour and title. When immersesBar is set,
 * measuring adds the status bar height and pushes the bar height onto the content group, its slots
 * and any extra children, and layout places those children below the status bar. In the layout
 * editor everything is pinned to 45dp.
 */
package com.weltetra.mylib.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.mylib.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils

class WActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Spans the whole bar, including the status bar strip, so the background colour shows behind
     * the status bar.
     */
    var bgView: View
    var titleTv: TextView? = null
    private var titleSize: Float = 18.0f
    /**
     * Both the measured height and the top of the content depend on this, so a change re-runs
     * layout.
     */
    var immersesBar = true
        set(value) {
            field = value
            requestLayout()
        }
    private var defaultBack: Boolean = true
    /**
     * Content height without the status bar. It is fixed by the first measure pass that finds it 0
     * and is never recomputed.
     */
    private var mHeight: Int = 0
    private var contentView: ViewGroup
    /**
     * Holds a Style.style value: 1 for White, 0 for Black.
     */
    private var mStyle: Int = 0
    private var mTitle: String? = null
    private var mBg: Int = 0

    init {
        bgView = View(context)
        bgView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(bgView, 0)
        contentView = LayoutInflater.from(context).inflate(R.layout.view_action_bar, null) as ViewGroup
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, if (isInEditMode) SizeUtils.dp2px(45f) else LayoutParams.MATCH_PARENT))
        // Assigning immersesBar here runs its setter, so requestLayout is called during
        // construction.
        context.obtainStyledAttributes(attrs, R.styleable.WActionBar, defStyleAttr, 0).let {
            mStyle = it.getInt(R.styleable.WActionBar_ab_style, 0)
            mTitle = it.getString(R.styleable.WActionBar_ab_title)
            immersesBar = it.getBoolean(R.styleable.WActionBar_ab_immersesBar, true)
            defaultBack = it.getBoolean(R.styleable.WActionBar_ab_back, true)
            mBg = it.getColor(R.styleable.WActionBar_ab_bg, 0)
            titleSize = it.getFloat(R.styleable.WActionBar_ab_title_size, 18.0f)
            it.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs only when the bar is inflated from XML; a bar built in code gets none of these
        // defaults.
        if (defaultBack)
            showDefaultBack()
        if (mBg != 0)
            bgView.setBackgroundColor(mBg)
        if (!StringUtils.isEmpty(mTitle)) {
            setTitle(mTitle ?: "")
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), SizeUtils.dp2px(45f))
            return
        }
        // Example: an EXACTLY 150px spec with a 72px status bar makes the bar 222px tall, while
        // mHeight stays 150.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec) + (if (immersesBar) BarUtils.getStatusBarHeight() else 0))
        val lp = contentView.layoutParams as LayoutParams
        lp.height = mHeight
        contentView.layoutParams = lp
        // 对子视图
        (0 until contentView.childCount).forEach {
            // This cast requires the content layout's root to be a ConstraintLayout.
            val childLp = contentView.getChildAt(it).layoutParams as ConstraintLayout.LayoutParams
            childLp.height = mHeight
            contentView.getChildAt(it).layoutParams = childLp
        }
        // Children beyond bgView and contentView, e.g. ones declared inside the bar in XML, are
        // also given the bar height.
        if (childCount > 2) {
            (2 until childCount).forEach {
                val childLp = getChildAt(it).layoutParams as ViewGroup.LayoutParams
                childLp.height = mHeight
                getChildAt(it).layoutParams = childLp
            }
        }
    }

    /**
     * AT_MOST ignores the offered size and returns the app screen width; the other modes keep the
     * spec size.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var result = specSize
        when (specMode) {
            MeasureSpec.AT_MOST -> {
                result = ScreenUtils.getAppScreenWidth()
            }
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.UNSPECIFIED -> result = specSize
            else -> {
                result = specSize
            }
        }
        return result
    }

    /**
     * The first pass decides mHeight: AT_MOST and UNSPECIFIED give 45dp and EXACTLY gives the spec
     * size. Later passes return the stored value unchanged.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        when (specMode) {
            MeasureSpec.AT_MOST -> {
                if (mHeight == 0) {
                    mHeight = SizeUtils.dp2px(45f)
                }
            }
            MeasureSpec.EXACTLY -> {
                if (mHeight == 0) {
                    mHeight = specSize
                }
            }
            MeasureSpec.UNSPECIFIED -> {
                // An unspecified spec has size 0, so the bar takes its 45dp default.
                if (mHeight == 0) {
                    mHeight = SizeUtils.dp2px(45f)
                }
            }
        }
        return mHeight
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isInEditMode) {
            (0 until childCount).forEach {
                if (getChildAt(it) == bgView) {
                    getChildAt(it).layout(0, 0, width, SizeUtils.dp2px(45f))
                } else {
                    val lp = getChildAt(it).layoutParams as MarginLayoutParams
                    // The left edge uses the larger of leftMargin and marginStart.
                    getChildAt(it).layout(lp.leftMargin.coerceAtLeast(lp.marginStart), 0, width - lp.rightMargin.coerceAtLeast(lp.rightMargin), SizeUtils.dp2px(45f))
                }
            }
        } else {
            (0 until childCount).forEach {
                if (getChildAt(it) == bgView)
                    getChildAt(it).layout(0, 0, width, height)
                else {
                    val lp = getChildAt(it).layoutParams as MarginLayoutParams
                    // Non-background children start below the status bar when immersesBar is set
                    // and extend to the full width and height.
                    getChildAt(it).layout(lp.leftMargin.coerceAtLeast(lp.marginStart), if (immersesBar) BarUtils.getStatusBarHeight() else 0, width, height)
                }
            }
        }
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    /**
     * A null title leaves any existing text. The title view is created once, with 40dp side
     * margins, in the centre slot; later calls only change its text.
     */
    fun setTitle(title: CharSequence?) {
        mTitle = title?.toString()
        if (mTitle != null) {
            if (titleTv == null) {
                titleTv = getTextView(title!!, titleSize)
                val params = titleTv!!.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = SizeUtils.dp2px(40f)
                params.rightMargin = SizeUtils.dp2px(40f)
                titleTv?.layoutParams = params
                getContentVp(ContentVp.Center).addView(titleTv)
            } else {
                titleTv?.text = title
            }
        }
    }

    fun setStyle(style: Style) {
        // Recolours only on an actual change. White uses white; Black uses a dark fixed colour.
        if (mStyle != style.style) {
            mStyle = style.style
            // The back arrow is the first child of the left group, which showDefaultBack adds; a
            // bar made in code has none.
            if (defaultBack) {
                (getContentVp(ContentVp.Left).getChildAt(0) as? ImageView)?.imageTintList = ColorStateList.valueOf(if (style == Style.White) Color.WHITE else -0xcccccd)
            }
            // Assumes the centre slot's first child is the TextView that setTitle added.
            if (!StringUtils.isEmpty(mTitle)) {
                (getContentVp(ContentVp.Center).getChildAt(0) as TextView).setTextColor(if (style == Style.White) Color.WHITE else -0xcccccd)
            }
        }
    }

    enum class Style(val style: Int) {
        White(1), Black(0)
    }

    /**
     * Adds a 40dp arrow with 2dp padding to the left slot, tinted white for the White style. A
     * click finishes the host only when the context is an Activity.
     */
    private fun showDefaultBack() {
        defaultBack = true
        val imgView = getImgView(R.drawable.ic_arrow_left_black, SizeUtils.dp2px(2f))
        if (mStyle == Style.White.style) {
            imgView.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
        getContentVp(ContentVp.Left).addView(imgView)
        imgView.setOnClickListener {
            if (context is Activity)
                (context as Activity).finish()
        }
    }

    /**
     * Builds a one-line, end-ellipsized label sized in sp, white for the White style and black
     * otherwise. It is not attached; the caller adds it.
     */
    fun getTextView(txt: CharSequence, size: Float): TextView {
        val textView = TextView(context)
        textView.text = txt
        textView.setLines(1)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        textView.setTextColor(if (mStyle == Style.White.style) Color.WHITE else Color.BLACK)
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return textView
    }

    fun getImgView(@DrawableRes resId: Int, padding: Int): ImageView {
        val imgView = ImageView(context)
        imgView.setImageResource(resId)
        imgView.layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
        imgView.setPadding(padding, padding, padding, padding)
        return imgView
    }

    enum class ContentVp {
        Left,
        Right,
        Center
    }

    /**
     * Centre is child 0, Left child 1 and Right child 2 of the content group, so view_action_bar
     * must keep that child order.
     */
    fun getContentVp(type: ContentVp): ViewGroup {
        when (type) {
            ContentVp.Right -> return contentView.getChildAt(2) as ViewGroup
            ContentVp.Center -> return contentView.getChildAt(0) as ViewGroup
            else -> return contentView.getChildAt(1) as ViewGroup
        }
    }
}
