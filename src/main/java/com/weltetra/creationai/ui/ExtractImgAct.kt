/*
 * Shows the picked image and runs OCR on it in two requests: first an access token, then the
 * recognition call with that token in its URL. The recognised lines are joined and passed to
 * ExtractResultsAct, and a material_img use is counted only at that point.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.Config
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.ActExtractImgBinding
import com.weltetra.creationai.imageToBase64
import com.weltetra.creationai.model.OcrToken
import com.weltetra.creationai.net.Net
import com.weltetra.mylib.GlideUtils.load
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.net.get
import com.weltetra.mylib.start
import com.weltetra.mylib.toast
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import org.json.JSONObject

/**
 * 图片转文字: shows the picked image; submit runs OCR on it and opens the text in ExtractResultsAct.
 */
class ExtractImgAct : BaseActivity<ActExtractImgBinding>() {

    @RouterArg
    private var imgPath: String = ""

    private val load by lazy { XPopup.Builder(this).asLoading() }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("图片转文字")
        viewBind.pic.load(imgPath)
        viewBind.submit.setOnClickListener { extract() }
    }

    private fun extract() {
        // Nothing happens for a signed-out user or when Use.canUse refuses; in the first case
        // showLogin has already opened the login page.
        if (!Config.showLogin() || !Use.canUse(Use.UserLevel.material_img)) return
        val base64 = imgPath.imageToBase64()
        // Encoding can fail before any request is sent, so the loading popup has not been shown
        // yet and needs no dismissing.
        if (base64 == null) {
            ToastUtils.showShort("图片处理失败~")
            return
        }
        load.show()
        Net.ocr().ocrToken().get<OcrToken>(this, OcrToken::class.java, error = {
            load.dismiss()
            it.toast()
        }) { token ->
            Net.ocr().ocrImg("rest/2.0/ocr/v1/general_basic?access_token=${token.access_token}", base64)
                .get<String>(this, error = {
                    load.dismiss()
                    it.toast()
                }) {
                    load.dismiss()
                    // Each words_result entry becomes one line: entries "a" and "b" give "a\nb",
                    // and an empty array gives an empty string.
                    val jsonArray = JSONObject(it).getJSONArray("words_result")
                    val words = (0 until jsonArray.length()).joinToString("\n") { i ->
                        jsonArray.getJSONObject(i).getString("words")
                    }
                    if (words.isEmpty()) ToastUtils.showShort("未识别到内容！")
                    else {
                        Use.use(Use.UserLevel.material_img)
                        ExtractResultsAct::class.java.start(mutableMapOf("type" to 0, "results" to words))
                    }
                }
        }
    }
}
