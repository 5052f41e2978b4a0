/*
 * Shows extracted text passed in as router arguments, titles the screen by its numeric type, and
 * lets the user copy the text to the clipboard.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.databinding.ActExtractResultsBinding
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class ExtractResultsAct : BaseActivity<ActExtractResultsBinding>() {

    @RouterArg
    private var type: Int = 0

    @RouterArg
    private var results: String = ""

    override fun initView() {
        super.initView()
        // Types 0, 1 and 2 each get their own title, and any other value leaves the title empty.
        viewBind.action.setTitle(
            when (type) {
                0 -> "图片提取"
                1 -> "视频转文字"
                2 -> "录音转文字"
                else -> ""
            }
        )
        viewBind.txt.text = results
        viewBind.submit.setOnClickListener {
            // An empty result only shows a toast, so nothing is copied.
            if (StringUtils.isEmpty(results)) {
                ToastUtils.showShort("内容为空~")
                return@setOnClickListener
            }
            ClipboardUtils.copyText(results)
            ToastUtils.showShort("内容已复制到粘贴板~")
        }
    }


}
