/*
 * Shows a bottom sheet where the user picks a VIP product and a payment channel, and passes both
 * to actionListener on confirm. The chosen product is tracked by the isDefaultCheck flag on the
 * passed-in VipProduct objects, which is changed in place: "1" means checked, "0" unchecked, and
 * "2" hidden. payIndex is 0 for wx and 1 for zfb. It changes on taps and when the pay-method
 * request answers, and setPayState repaints both icons from it.
 */
package com.weltetra.creationai.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetra.creationai.R
import com.weltetra.creationai.databinding.DialogBuyVipBinding
import com.weltetra.creationai.model.PayType
import com.weltetra.creationai.model.VipProduct
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.adapter.VipProductAdapter
import com.weltetra.mylib.attach
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.BVQuickAdapter
import com.weltetra.mylib.ui.popup.BottomPopup
import com.weltetra.mylib.widget.helper.GapDecoration
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken

object BuyVipPopup {

    fun show(
        context: Context,
        products: List<VipProduct>,
        actionListener: (VipProduct?, Int) -> Unit
    ) {
        // This binding only supplies the root view; the content callback rebinds the view that
        // BottomPopup passes back, and all wiring uses that second binding.
        val viewBinding = DialogBuyVipBinding.inflate(LayoutInflater.from(context))
        BottomPopup.show(
            context,
            viewBinding.root,
            { base_popup ->
                base_popup.popupHeight(SizeUtils.dp2px(380f))
            }) { popup, contentView ->
            val binding = DialogBuyVipBinding.bind(contentView)
            val adapter = VipProductAdapter.createAdapter()
            // It starts at 0 (wx), so a submit made before the pay-method response arrives reports
            // wx.
            var payIndex = 0
            adapter.attach(
                binding.months,
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                0
            )
            // Every row gets 10dp on each side, and the end rows get 15dp on their outer edge. A
            // lone row takes the index 0 branch, so it gets 15dp left and 10dp right.
            binding.months.addItemDecoration(GapDecoration { outRect, index ->
                outRect.left = SizeUtils.dp2px(10f)
                outRect.right = SizeUtils.dp2px(10f)
                if (index == 0) {
                    outRect.left = SizeUtils.dp2px(15f)
                } else if (index == adapter.items.size - 1) {
                    outRect.right = SizeUtils.dp2px(15f)
                }
            })
            // Rows flagged "2" are dropped, but checkedProduct searches the unfiltered list. It is
            // the first product flagged "1", or null if there is none.
            adapter.submitList(products.filter { it.isDefaultCheck != "2" })
            var checkedProduct = products.find { it.isDefaultCheck == "1" }
            // Tapping the row that is already checked does nothing. Otherwise the old product is
            // reset to "0" and the tapped one set to "1", and both rows are redrawn by adapter
            // position. An old product missing from the adapter gives -1 and is skipped.
            adapter.setOnItemClickListener { myAdapter, _, position ->
                val product = myAdapter.getItem(position) ?: return@setOnItemClickListener
                if (product.isDefaultCheck == "1") return@setOnItemClickListener
                val oldIndex = checkedProduct?.run {
                    val index = myAdapter.items.indexOf(this)
                    isDefaultCheck = "0"
                    index
                } ?: -1
                product.isDefaultCheck = "1"
                checkedProduct = product
                if (oldIndex != -1) {
                    myAdapter.notifyItemChanged(oldIndex)
                }
                myAdapter.notifyItemChanged(myAdapter.items.indexOf(product))
            }
            //提交
            binding.submit.setOnClickListener {
                if (!binding.check.isChecked) {
                    ToastUtils.showShort("请阅读并勾选《会员协议》")
                    return@setOnClickListener
                }
                // checkedProduct is still null here if no product was flagged "1" and none was
                // tapped.
                actionListener(checkedProduct, payIndex)
                popup.dismiss()
            }
            //取消
            binding.cancel.setOnClickListener {
                popup.dismiss()
            }
            binding.wx.setOnClickListener {
                payIndex = 0
                setPayState(binding, payIndex)
            }
            binding.zfb.setOnClickListener {
                payIndex = 1
                setPayState(binding, payIndex)
            }
            //获取支付方式
            RetrofitUtils.api(Api::class.java)
                .productPayMethod().get<String>(
                    success = { json ->
                        val payTypes = JUtils.getList<List<PayType>>(
                            json,
                            object : TypeToken<List<PayType>>() {}.type
                        ) ?: return@get
                        val wx = payTypes.find { it.payType == "wx" }
                        val zfb = payTypes.find { it.payType == "zfb" }
                        if (wx == null || wx.payStatus == "1") {
                            binding.wx.isVisible = false
                            payIndex = 1
                            setPayState(binding, payIndex)
                            binding.zfb.isEnabled = false
                            binding.zfbCheck.isEnabled = false
                        }
                        if (zfb == null || zfb.payStatus == "1") {
                            binding.zfb.isVisible = false
                            payIndex = 0
                            setPayState(binding, payIndex)
                            binding.wxCheck.isEnabled = false
                            binding.wx.isEnabled = false
                        }
                        if (wx?.isCheck == "1" && wx.payStatus != "1") {
                            payIndex = 0
                            setPayState(binding, payIndex)
                        }
                        if (zfb?.isCheck == "1" && zfb.payStatus != "1") {
                            payIndex = 1
                            setPayState(binding, payIndex)
                        }
                    })
        }
    }

    /**
     * 0 marks wx selected and zfb not; 1 does the reverse.
     */
    private fun setPayState(binding: DialogBuyVipBinding, payIndex: Int) {
        binding.wxCheck.setImageResource(if (payIndex == 1) R.drawable.ic_check_nor else R.drawable.ic_check_sel)
        binding.zfbCheck.setImageResource(if (payIndex == 0) R.drawable.ic_check_nor else R.drawable.ic_check_sel)
    }
}
