package com.weltetra.mylib.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.mylib.GlideUtils

/**
 * Each helper looks the view up by id on every call and does nothing when the id is missing or the
 * cast type does not match. Most helpers return this so calls can be chained.
 */
open class BViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Get context
     */
    fun context(): Context = itemView.context

    /**
     * @des Get string
     */
    fun getString(@StringRes resId: Int): String {
        return context().getString(resId)
    }

    /**
     * @des getColor
     */
    fun getColor(id: Int) = context().getColor(id)

    /**
     * @des getDrawable
     */
    fun getDrawable(res: Int): Drawable? {
        return context().getDrawable(res)
    }

    /**
     * @des get Bind View by r.id
     */
    fun <T : View> findViewById(id: Int): T? = itemView.findViewById(id)

    /**
     * @des get Bind View by r.id
     */
    fun <T : View> findView(id: Int, view: T?.() -> Unit) = apply {
        // The lambda receives null when no view has the id, so it must handle a null receiver.
        view(findViewById<T>(id))
    }

    /**
     * @des get Bind View by r.id
     */
    fun <T : View> find(id: Int, view: T?.() -> Unit) = apply {
        // Same lookup as findView; the lambda runs with a null receiver when the id is absent.
        view(findViewById<T>(id))
    }

    /**
     * @des set view's tag
     */
    fun tag(id: Int, tag: Any?) = apply {
        findViewById<View>(id)?.setTag(tag)
    }

    /**
     * @des set text by string res
     */
    fun text(id: Int, @StringRes res: Int): BViewHolder {
        findViewById<TextView>(id)?.setText(res)
        return this
    }

    /**
     * @des set text by charSequence
     */
    fun text(id: Int, charSequence: CharSequence?): BViewHolder {
        findViewById<TextView>(id)?.text = charSequence
        return this
    }

    /**
     * @des set color
     */
    fun textColor(id: Int, @ColorInt color: Int): BViewHolder {
        findViewById<TextView>(id)?.setTextColor(color)
        return this
    }

    /**
     * @des set textSize
     */
    fun textSize(id: Int, @Px sp: Int): BViewHolder {
        // TextView.textSize is read as scaled pixels, so the value passed here is used as sp
        // despite the @Px annotation.
        findViewById<TextView>(id)?.textSize = sp.toFloat()
        return this
    }

    /**
     * @des set alpha
     */
    fun alpha(id: Int, alpha: Float): BViewHolder {
        findViewById<View>(id)?.alpha = alpha
        return this
    }

    /**
     * @des set image drawable
     */
    fun image(id: Int, @DrawableRes res: Int): BViewHolder {
        // This overload is picked for Int arguments; an Int resource id passed to image(id, any)
        // would resolve here instead.
        findViewById<ImageView>(id)?.setImageResource(res)
        return this
    }

    /**
     * @des set image drawable
     */
    fun image(id: Int, drawable: Drawable?): BViewHolder {
        findViewById<ImageView>(id)?.setImageDrawable(drawable)
        return this
    }

    /**
     * @des load rounded image by url
     */
    fun image(id: Int, url: String?, radius:Int): BViewHolder {
        findViewById<ImageView>(id)?.let {
            GlideUtils.loadRound(it,url,radius)
        }
        return this
    }

    /**
     * @des 加载圆形头像
     */
    fun avatar(id: Int, url: String?): BViewHolder {
        findViewById<ImageView>(id)?.let {
            GlideUtils.loadCircle(it,url)
        }
        return this
    }

    /**
     * @des set image drawable
     */
    fun image(id: Int, any: Any): BViewHolder {
        // Any non-null source is passed to GlideUtils.load.
        findViewById<ImageView>(id)?.let {
            GlideUtils.load(it,any)
        }
        return this
    }

    /**
     * @des set background drawable
     */
    fun background(id: Int, @DrawableRes res: Int): BViewHolder {
        findViewById<View>(id)?.setBackgroundResource(res)
        return this
    }

    /**
     * @des Set the background to a given Drawable
     */
    fun background(id: Int, drawable: Drawable?): BViewHolder {
        findViewById<View>(id)?.background = drawable
        return this
    }

    /**
     * @des visible
     */
    fun visible(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.VISIBLE
        return this
    }

    /**
     * @des invisible
     */
    fun invisible(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.INVISIBLE
        return this
    }

    /**
     * @des gone
     */
    fun gone(id: Int): BViewHolder {
        findViewById<View>(id)?.visibility = View.GONE
        return this
    }

    /**
     * @des set visibility
     */
    fun visibility(id: Int, visibility: Int): BViewHolder {
        findViewById<View>(id)?.visibility = visibility
        return this
    }

    /**
     * @des set OnclickListener
     */
    fun clicked(id: Int, listener: View.OnClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnClickListener(listener)
        return this
    }

    /**
     * @des set OnLongClickListener
     */
    fun longClicked(id: Int, listener: View.OnLongClickListener?): BViewHolder {
        findViewById<View>(id)?.setOnLongClickListener(listener)
        return this
    }

    /**
     * @des set view's enabled
     */
    fun enable(id: Int, enable: Boolean): BViewHolder {
        findViewById<View>(id)?.isEnabled = enable
        return this
    }

    /**
     * @des enable view
     */
    fun enable(id: Int): BViewHolder {
        // Delegates to enable(id, true); the returned holder is this one.
        enable(id, true)
        return this
    }

    /**
     * @des disable view
     */
    fun disable(id: Int): BViewHolder {
        enable(id, false)
        return this
    }

    /**
     * @des set view's Checked
     */
    fun checked(id: Int, checked: Boolean): BViewHolder {
        (findViewById<View>(id) as? Checkable)?.isChecked = checked
        return this
    }

    /**
     * @des set view's selected
     */
    fun selected(id: Int, selected: Boolean): BViewHolder {
        findViewById<View>(id)?.isSelected = selected
        return this
    }

    /**
     * @des set view's pressed
     */
    fun pressed(id: Int, pressed: Boolean): BViewHolder {
        findViewById<View>(id)?.isPressed = pressed
        return this
    }

    /**
     * @des addView
     */
    fun addView(id: Int, vararg views: View) = apply {
        // The instance check avoids a ClassCastException from the generic lookup when the id
        // belongs to a non-container view.
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup>(id)?.let {
                views.forEach { v ->
                    it.addView(v)
                }
            }
        }
    }

    /**
     * @des removeAllViews
     */
    fun removeAllViews(id: Int) = apply {
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup>(id)?.let {
                it.removeAllViews()
            }
        }
    }

    /**
     * @des removeView
     */
    fun removeView(id: Int, v: View?) = apply {
        if (findViewById<View>(id) is ViewGroup) {
            findViewById<ViewGroup>(id)?.let {
                it.removeView(v)
            }
        }
    }

    /**
     * @des addView with layout params; does nothing
     */
    fun addView(id: Int, view: View?, params: ViewGroup.LayoutParams?) = apply {
    }

}
