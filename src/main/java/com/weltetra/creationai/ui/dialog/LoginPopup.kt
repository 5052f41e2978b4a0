/*
 * Shows a bottom login sheet with a wx button and a phone button, and reports the choice to
 * actionListener as a code: 0 cancel, 1 wx, 2 one-key, 3 SMS. Back, the cancel button and both
 * login buttons report a code and dismiss the sheet. The agreement line builds two clickable links
 * from the "appInfo" JSON stored in MMKV. popupListener receives the popup and its content view
 * after all wiring is done.
 */
package com.weltetra.creationai.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.common.XpopupCallbackImp
import com.weltetra.creationai.databinding.DialogLoginBinding
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.ui.AgentwebAct
import com.weltetra.mylib.ui.popup.BottomPopup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.rich.oauth.core.RichAuth
import org.json.JSONObject

object LoginPopup {

    /**
     * oneKey一键登录 wx微信登录 sms手机验证码登录
     */
    fun show(
        context: Context,
        oneKey: Boolean,
        wx: Boolean,
        sms: Boolean,
        popupListener: (BottomPopup, View) -> Unit,
        actionListener: (Int) -> Unit
    ) {
        val viewBinding = DialogLoginBinding.inflate(LayoutInflater.from(context))
        BottomPopup.show(context, viewBinding.root, {
            it.popupHeight(SizeUtils.dp2px(270f))
            it.setPopupCallback(object : XpopupCallbackImp() {
                // Returning true consumes the back press, so back reports cancel (0) and closes the
                // popup, as the cancel button does.
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    actionListener(0)
                    popupView.dismiss()
                    return true
                }

                // Reports cancel without calling dismiss here.
                override fun onClickOutside(popupView: BasePopupView) {
                    actionListener(0)
                }
            })
        }) { popup, contentView ->
            val binding = DialogLoginBinding.bind(contentView)
            binding.cancel.setOnClickListener {
                actionListener(0)
                popup.dismiss()
            }
            // isInvisible keeps the wx button's space in the layout when it is hidden, while the
            // phone button below is removed entirely through isVisible.
            binding.wx.isInvisible = !wx
            binding.wx.setOnClickListener {
                // If the agreement box is already ticked, wx login goes ahead at once. Otherwise
                // Utils.showAllowLogin is shown, and code 1 and the dismissal run only from its
                // callback.
                if (binding.check.isChecked) {
                    actionListener(1)
                    popup.dismiss()
                    return@setOnClickListener
                }
                Utils.showAllowLogin(context) {
                    actionListener(1)
                    popup.dismiss()
                }
            }
            // One button covers both phone flows: it reports 2 whenever oneKey is true, even if
            // sms is also enabled, and 3 otherwise.
            binding.phone.isVisible = oneKey || sms
            binding.phone.setOnClickListener {
                if (oneKey) {
                    actionListener(2)
                } else {
                    actionListener(3)
                }
                popup.dismiss()
            }
            // Any toggle, on or off, passes true to RichAuth's second-privacy callback setter.
            binding.check.setOnCheckedChangeListener { _, _ ->
                RichAuth.getInstance().setSecondPrivacyCallback(true)
            }
            // appInfo is read once, when the sheet is built. A missing or empty value leaves it
            // null, and then both links do nothing when tapped.
            val appInfo = MMKVUtils.string("appInfo")?.let {
                if (StringUtils.isEmpty(it)) null else JSONObject(it)
            }
            SpanUtils.with(binding.xy)
                .append("登录即代表同意")
                .append("《用户协议》")
                .setClickSpan(0xFFFD2444.toInt(), false) {
                    //阅读用户协议
                    if (appInfo != null) {
                        AgentwebAct.start(JUtils.getJStr(appInfo, "userUrl"))
                    }
                }
                .append("和")
                .append("《隐私政策》")
                .setClickSpan(0xFFFD2444.toInt(), false) {
                    //阅读隐私政策
                    if (appInfo != null) {
                        AgentwebAct.start(JUtils.getJStr(appInfo, "privacyUrl"))
                    }
                }
                .create()
            popupListener(popup, contentView)
        }
    }


}
