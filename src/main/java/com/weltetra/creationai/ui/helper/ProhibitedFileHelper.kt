/*
 * Runs the check for an uploaded document. The host passes a chosen path to parsingFile, which
 * keeps it only for names ending in txt, doc, docx or pdf and shows a matching icon. check reads
 * that file's text with toContent and sends it to detectText with the selected industry and
 * platform codes. On success it records a use and opens CheckResultsAct with the message and
 * result. clear returns the upload area to its empty state and drops the path.
 */
package com.weltetra.creationai.ui.helper

import android.content.Context
import android.net.Uri
import android.view.View
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.Utils.toContent
import com.weltetra.creationai.databinding.PageProhibitedFileBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.unicode
import com.weltetra.mylib.start
import com.weltetra.mylib.net.get
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils

class ProhibitedFileHelper(context: Context, val viewBind: PageProhibitedFileBinding, val inputListener: () -> Unit) : ProhibitedBaseHelper(context) {

    private var filePath: String? = null

    /**
     * Fills the base class's lateinit views during construction, so they exist before any initData
     * call.
     */
    init {
        this.industryText = viewBind.industry
        this.platformText = viewBind.platform
        this.clear = viewBind.clear
        this.checks = viewBind.check
    }

    override fun initData() {
        super.initData()
        viewBind.input.setDrawable(R.drawable.ic_upload_file)
        viewBind.input.setText("上传文档")
        // The path arrives only through parsingFile.
        viewBind.input.setOnClickListener {
            inputListener()
        }
    }

    override fun clear() {
        super.clear()
        viewBind.input.setDrawable(R.drawable.ic_upload_file)
        viewBind.input.setText("上传文档")
        viewBind.file.visibility = View.GONE
        filePath = null
    }

    override fun check() {
        super.check()
        if (filePath == null) {
            ToastUtils.showShort("检测内容不能为空~")
            return
        }
        // The usage gate is checked before the file is read, but the use is counted only in the
        // success callback, so a failed request does not consume one.
        if (!Use.canUse(Use.UserLevel.check_file)) {
            return
        }
        // Read errors are shown as a toast through the callback; a null or empty result goes to
        // the else branch below.
        val content = filePath!!.toContent(context) { msg ->
            ToastUtils.showShort(msg) }
        if (content.isNullOrEmpty().not()) {
            // The request sends the unicode() form of the text, while the ChatMessage keeps the
            // untransformed content.
            Net.check().detectText(
                industry = selIndustry.second,
                platform = selPlatform.second,
                text = content.unicode()
            ).get<CheckResult>(outType = CheckResult::class.java, error = {
                ToastUtils.showShort(it.msg)
            }, success = {
                Use.use(Use.UserLevel.check_file)
                CheckResultsAct::class.java.start(mutableMapOf(
                    "results" to ChatMessage("user", content, it))
                )
            })
        } else {
            ToastUtils.showShort("未获取到数据~")
        }
    }

    fun parsingFile(file: String) {
        filePath = file
        viewBind.file.visibility = View.VISIBLE
        val fileName = FileUtils.getFileName(file)
        viewBind.file.text = fileName
        // The extension test lowercases the name and uses endsWith only, so NOTES.TXT matches. Any
        // other name clears the path again, and a later check shows the empty-content toast.
        when {
            fileName.lowercase().endsWith("txt") -> viewBind.file.setDrawable(R.drawable.icon_file_txt)
            fileName.lowercase().endsWith("docx") || fileName.lowercase().endsWith("doc") -> viewBind.file.setDrawable(R.drawable.icon_file_word)
            fileName.lowercase().endsWith("pdf") -> viewBind.file.setDrawable(R.drawable.icon_file_pdf)
            else -> {
                ToastUtils.showShort("不支持的文件类型")
                filePath = null
                viewBind.file.visibility = View.GONE
            }
        }
    }

    // Only reveals the file view; the uri itself is not used yet.
    fun parsingUri(uri: Uri) {
        viewBind.file.visibility = View.VISIBLE
    }
}
