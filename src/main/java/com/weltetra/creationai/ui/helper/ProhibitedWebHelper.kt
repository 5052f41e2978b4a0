/*
 * Runs the website check on the same input page, taking a URL instead of free text. initData swaps
 * in a URL hint, wires paste and hides the length counter. check fetches the page content through
 * webToContent and sends that content to the same detection call as the text check. Unlike the
 * text page, it shows no loading popup, does no login check and records no history.
 */
package com.weltetra.creationai.ui.helper

import android.content.Context
import android.view.View

import com.weltetra.creationai.unicode
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.Utils.webToContent
import com.weltetra.creationai.databinding.PageProhibitedInputBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.mylib.start
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.ResponseWrapper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class ProhibitedWebHelper(context: Context, val viewBind: PageProhibitedInputBinding)
    : ProhibitedBaseHelper(context) {


    init {
        industryText = viewBind.industry
        platformText = viewBind.platform
        clear = viewBind.clear
        checks = viewBind.`check`
    }


    override fun initData() {
        super.initData()
        // The hint is changed and the counter is hidden at the end, because this page takes a URL
        // and not text with a length limit.
        viewBind.input.hint = "请粘贴或输入需要检测的以http或https:开头的网址"
        viewBind.paste.setOnClickListener {
            val s = ClipboardUtils.getText()
            if (s.isNullOrEmpty()) {
                ToastUtils.showShort("剪切板内容为空~")
            } else {
                viewBind.input.setText(s)
                viewBind.input.setSelection(s.length)
            }
        }
        viewBind.point.visibility = View.GONE
    }

    override fun clear() {
        super.clear()
        viewBind.input.text?.clear()
    }

    override fun check() {
        super.check()
        if (viewBind.input.text.isNullOrEmpty()) {
            ToastUtils.showShort("请粘贴或输入需要检测的以http或https:开头的网址~")
            return
        }
        // The keyboard is hidden before the usage check, so it closes even when the check stops
        // there.
        KeyboardUtils.hideSoftInput(viewBind.input)

        if (!Use.canUse(Use.UserLevel.check_web)) {
            return
        }
        // webToContent gets the page text from the typed URL and calls back with it, and detection
        // only starts inside that callback.
        viewBind.input.text.toString().webToContent { content ->
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort("未获取到网页内容~")
                // An empty page result stops here; content is non-empty past this point, which is
                // what the !! below relies on.
                return@webToContent
            }
            Net.check().detectText(
                text = content!!.unicode(),
                industry = selIndustry.second,
                platform = selPlatform.second
            ).get<CheckResult>(outType = CheckResult::class.java,
                error = {
                    ToastUtils.showShort(it.msg)
                },
                success = {
                    Use.use(Use.UserLevel.check_web)
                    CheckResultsAct::class.java.start(
                        mutableMapOf(
                            "results" to ChatMessage(
                                "user",
                                content,
                                it
                            )
                        )
                    )
                }
            )
        }
    }

}
