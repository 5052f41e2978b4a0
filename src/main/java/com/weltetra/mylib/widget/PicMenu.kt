/*
 * Shows a picture and a text label from an inflated binding. When select is called through
 * MenuLayout.Menu, it switches both between the normal and the selected look.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetra.mylib.R
import com.weltetra.mylib.databinding.ViewMenuPicBinding

class PicMenu @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attributeSet, defStyle), MenuLayout.Menu {
    private val viewBind = ViewMenuPicBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }

    private var norColor = 0
    private var selColor = 0
    private var norRes = 0
    private var selRes = 0

    init {
        // Reads the label text and the normal and selected colors and image resources from XML.
        // Missing colors get fixed fallbacks, missing images stay 0, and the typed array is
        // recycled after reading.
        context.obtainStyledAttributes(attributeSet, R.styleable.PicMenu, defStyle, 0).run {
            norColor = getColor(R.styleable.PicMenu_pic_txt_color, -0x707071)
            selColor = getColor(R.styleable.PicMenu_pic_txt_color_sel, -0x71e4)
            norRes = getResourceId(R.styleable.PicMenu_pic_res, 0)
            selRes = getResourceId(R.styleable.PicMenu_pic_res_sel, 0)
            viewBind.text.text = getString(R.styleable.PicMenu_pic_txt) ?: ""
            recycle()
        }
    }

    override fun select(isSelect: Boolean) {
        viewBind.text.setTextColor(if (isSelect) selColor else norColor)
        viewBind.pic.setImageResource(if (isSelect) selRes else norRes)
    }
}
