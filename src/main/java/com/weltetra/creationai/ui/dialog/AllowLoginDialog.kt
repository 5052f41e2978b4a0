/*
 * Bottom-anchored, full-width dialog with a dimmed backdrop that shows agreement links before the
 * user allows an action. The allow button dismisses the dialog and then calls allowListener. The
 * link URLs come from a JSON string cached in MMKV under "appInfo". VIP mode shows one membership
 * agreement link; otherwise the dialog shows user agreement and privacy policy links.
 */
package com.weltetra.creationai.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.weltetra.creationai.databinding.DialogAllowLoginBinding
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.ui.AgentwebAct
import com.blankj.utilcode.util.SpanUtils
import org.json.JSONObject

class AllowLoginDialog(context: Context, val isVIP: Boolean, val allowListener: () -> Unit):
    Dialog(context) {
    val viewBind by lazy { DialogAllowLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(viewBind.root)
        // The transparent window background and zero decor padding let the layout's own background
        // reach the screen edges.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0.7f)
        // Sets the width to fill the screen, since a dialog window does not fill it by default.
        window?.attributes = window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }

        viewBind.dismiss.setOnClickListener { dismiss() }
        viewBind.allow.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback works with the
            // dialog already closed.
            dismiss()
            allowListener.invoke()
        }

        // A missing or empty stored string yields a null jInfo, and the link taps then do nothing.
        val jInfo = MMKVUtils.string("appInfo")?.run {
            if (!isEmpty()) JSONObject(this)
            else null
        }

        // The VIP branch returns early, so only the membership link is shown.
        if (isVIP) { // 会员协议
            SpanUtils.with(viewBind.txt)
                .append("《会员协议》")
                .setClickSpan(Color.parseColor("#FFFD2444"),false) {
                    if (jInfo != null) AgentwebAct.start(JUtils.getJStr(jInfo, "memberServiceUrl"))
                }.create()

                    return
        }

        // 用户协议 & 隐私政策
        SpanUtils.with(viewBind.txt)
            .append("《用户协议》")
            .setClickSpan(Color.parseColor("#FFFD2444"),false) {
                if (jInfo != null) AgentwebAct.start(JUtils.getJStr(jInfo, "userUrl"))
            }
            .append("和").append("《隐私政策》")
            .setClickSpan(Color.parseColor("#FFFD2444"),false) {
                if (jInfo != null) AgentwebAct.start(JUtils.getJStr(jInfo, "privacyUrl"))
            }.create()
    }
}
