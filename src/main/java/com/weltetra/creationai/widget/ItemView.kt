/*
 * Inflates a fixed item layout into this frame so it fills it, then sets the layout's title text
 * and icon from the ItemView styled attributes given in XML.
 */
package com.weltetra.creationai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetra.creationai.R
import com.weltetra.creationai.databinding.ViewItemBinding

class ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflated without a parent, so the root's own XML layout params are not applied; the
        // addView call below gives it MATCH_PARENT in both directions.
        val binding = ViewItemBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView, defStyleAttr, 0)
        // A missing title attribute shows empty text, and a missing icon attribute falls back to
        // resource id 0.
        binding.title.text = typeArray.getString(R.styleable.ItemView_it_title) ?: ""
        binding.icon.setImageResource(
            typeArray.getResourceId(
                R.styleable.ItemView_it_res,
                0
            )
        )
        // Recycled only after both values are read, because the TypedArray must not be used after
        // recycle.
        typeArray.recycle()
    }
}
