/*
 * Image view acting as a two-state switch: it reads android:checked and two image resources from
 * XML, shows one image per state, and flips on click. Only clicks invoke listener; setChecked and
 * toggle called from code change the image silently.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.weltetra.mylib.R

class ImgSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {
    var listener: ((checker: ImgSwitch, isChecked: Boolean) -> Unit)? = null


    private var checked: Boolean = false
    var checkedImg: Int = 0
    var checkedNorImg: Int = 0

    init {
        var typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.checked), 0, 0)
        checked = typedArray.getBoolean(0, false)
        typedArray.recycle()

        typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgSwitch, defStyleAttr, 0)
        checkedImg = typedArray.getResourceId(R.styleable.ImgSwitch_is_checked, 0)
        checkedNorImg = typedArray.getResourceId(R.styleable.ImgSwitch_is_checked_nor, 0)
        typedArray.recycle()
        setImgState()
        setOnClickListener {
            if (isEnabled) {
                toggle()
                listener?.invoke(this, checked)
            }
        }
    }


    private fun setImgState() {
        // A zero resource id means unset, and with either one missing the image stays as set
        // elsewhere.
        if (checkedImg != 0 && checkedNorImg != 0) {
            setImageResource(if (checked) checkedImg else checkedNorImg)
        }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setImgState()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        // Disabled views ignore toggle, so the click handler's own isEnabled check only guards the
        // listener call.
        if (!isEnabled) return
        checked = !checked
        setImgState()
    }


}
