/*
 * Drives the text-input check page, with paste, a length counter, clear and a check action. The
 * init block hands the industry, platform, clear and check views to ProhibitedBaseHelper. initData
 * then wires the input and fills it with any starting text. check sends the typed text to the
 * detection service with the selected industry and platform. On success it saves a history entry,
 * counts one use and opens CheckResultsAct with the result.
 */
package com.weltetra.creationai.ui.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.weltetra.creationai.unicode
import com.weltetra.creationai.Config
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.PageProhibitedInputBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.mylib.start
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.ResponseWrapper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup

class ProhibitedTextHelper(context: Context, val viewBind: PageProhibitedInputBinding, val txt: String)
    : ProhibitedBaseHelper(context) {

    private val load by lazy { XPopup.Builder(context).asLoading() }

    /**
     * The shared views are assigned here, before initData or check run, so the base helper's
     * fields point at this page's binding.
     */
    init {
        industryText = viewBind.industry
        platformText = viewBind.platform
        clear = viewBind.clear
        checks = viewBind.`check`
    }


    override fun initData() {
        super.initData()
        viewBind.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length over 2000, for example 15 characters gives
                // "15/2000". It only labels the length and does not cut the input.
                viewBind.point.text = "${viewBind.input.text?.length?:0}/2000"
            }

        })

        // The text is set after the watcher is added, so the counter already counts the starting
        // text.
        viewBind.input.setText(txt)
        viewBind.paste.setOnClickListener {
            val s = ClipboardUtils.getText()
            if (s.isNullOrEmpty()) {
                ToastUtils.showShort("剪切板内容为空~")
            } else {
                viewBind.input.setText(s)
                viewBind.input.setSelection(s.length)
            }
        }
        // For non-empty starting text the cursor goes to the end; empty text keeps the default
        // position.
        if (!StringUtils.isEmpty(txt)) {
            viewBind.input.setSelection(txt.length)
        }
    }

    override fun clear() {
        super.clear()
        viewBind.input.text?.clear()
    }

    override fun check() {
        super.check()

        // Empty input stops here, before the login and usage checks, so no popup or request is
        // made.
        if (viewBind.input.text.isNullOrEmpty()) {
            ToastUtils.showShort("检测内容不能为空~")
            return
        }
        // Login is checked first, then the check_text usage allowance; either one failing returns
        // silently.
        if (!Config.showLogin()) return
        if (!Use.canUse(Use.UserLevel.check_text)) {
            return
        }
        // The loading popup is dismissed in both the error and the success callbacks, so it does
        // not stay up after the request ends.
        load.show()
        // Success builds a timestamped "assistant" message from the input, adds it to history,
        // counts the use and then opens the results screen. A use is counted only when the request
        // succeeds.
        Net.check().detectText(
            text = viewBind.input.text.toString().unicode(),
            industry = selIndustry.second,
            platform = selPlatform.second
        ).get<CheckResult>(outType = CheckResult::class.java,
            error = {
                load.dismiss()
                ToastUtils.showShort(it.msg)

            },
            success = {
                load.dismiss()
                val message = ChatMessage("assistant", viewBind.input.text.toString(), it, TimeUtils.getNowMills())
                Config.addCheckHistory(
                    message
                )
                Use.use(Use.UserLevel.check_text)
                CheckResultsAct::class.java.start(mutableMapOf("results" to message))
            }
        )
    }


}
