/*
 * Builds an adapter for VIP product cards sized so three fit across the screen. Only the product
 * whose isDefaultCheck equals "1" is drawn as selected: it shows a visible border, enables the
 * shaders on the background and note, and uses white note text. Any other value, including null,
 * gives the plain card. The tag label is hidden when productTag is empty.
 */
package com.weltetra.creationai.ui.adapter

import android.graphics.Color
import android.view.View
import com.weltetra.creationai.databinding.ItemVipMonthBinding
import com.weltetra.creationai.model.VipProduct
import com.weltetra.creationai.trimDot
import com.weltetra.mylib.ui.BVQuickAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils

object VipProductAdapter {
    fun createAdapter(): BVQuickAdapter<VipProduct, ItemVipMonthBinding> {
        // Card width is (screen width - 70dp) / 3. For example, a 1080px screen at density 3 gives
        // (1080 - 210) / 3 = 290px.
        return BVQuickAdapter(viewBindFactory = ItemVipMonthBinding::inflate,
            layParams = {
                width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(70f))/3
                this
            },
            bindListener = { index, item ->
                val bind = this
                bind.state.text = item.productTag
                bind.state.visibility = if (StringUtils.isEmpty(item.productTag)) View.GONE else View.VISIBLE
                bind.title.text = item.productTitle
                bind.price.text = item.originalPrice.trimDot()
                bind.note.text = item.productDesc

                bind.border.visibility = if (item.isDefaultCheck != "1") View.INVISIBLE else View.VISIBLE
                bind.bg.setShaderEnable(item.isDefaultCheck == "1")
                bind.note.setShaderEnable(item.isDefaultCheck == "1")
                bind.note.setTextColor(if (item.isDefaultCheck == "1") Color.WHITE else Color.BLACK)
            })
    }
}
