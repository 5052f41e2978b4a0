/*
 * Lets the user pick one gallery image, reads its text by OCR, sends that text for a content check
 * with the selected industry and platform, and opens CheckResultsAct with the result. check()
 * first validates the picked path and the user's access. It then reuses or fetches an OCR access
 * token and calls ocrImg, which chains the OCR request and the text check. imgPath is the state
 * shared by the picker, clear and check. The loading popup is shown in check and dismissed where
 * the chain ends.
 */
package com.weltetra.creationai.ui.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.weltetra.creationai.Config
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.PageProhibitedFileBinding
import com.weltetra.creationai.imageToBase64
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.model.OcrToken
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.unicode
import com.weltetra.mylib.GlideUtils
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.PicSelector
import com.weltetra.mylib.start
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.get
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import org.json.JSONObject

class ProhibitedImgHelper(context: Context, val viewBind: PageProhibitedFileBinding) :
    ProhibitedBaseHelper(context) {

    /**
     * Kotlin runs this after the base class constructor, so these base fields stay unset while the
     * base constructor itself runs.
     */
    init {
        industryText = viewBind.industry
        platformText = viewBind.platform
        clear = viewBind.clear
        checks = viewBind.check
    }

    /**
     * Lazy because the context is cast to Activity, and that cast throws if the helper was built
     * with any other kind of Context.
     */
    private val picSelector by lazy {
        PicSelector(context as Activity).apply { isSaveResult = false }
    }
    /**
     * Built once and reused, so every show() in check must be matched by a dismiss() on the path
     * that ends the request chain.
     */
    private val load by lazy {
        XPopup.Builder(context).asLoading()
    }

    override fun initData() {
        super.initData()
        viewBind.point.visibility = View.GONE
        viewBind.input.setOnClickListener {
            // gallery(1) asks for a single image, so only medias[0] is read. The preview and
            // imgPath are updated together.
            picSelector.setUrlListener { _, medias ->
                GlideUtils.load(viewBind.pic, medias[0].availablePath)
                viewBind.pic.visibility = View.VISIBLE
                imgPath = medias[0].availablePath
            }.gallery(1)
        }
        // Restores the preview from the last picked path; on a first init imgPath is still null.
        GlideUtils.load(viewBind.pic, imgPath)
    }

    /**
     * Null until an image is picked and reset to null by clear; check refuses to run while it is
     * null or empty.
     */
    private var imgPath: String? = null

    override fun clear() {
        super.clear()
        Glide.with(viewBind.pic).clear(viewBind.pic)
        viewBind.pic.visibility = View.GONE
        imgPath = null
    }

    override fun check() {
        super.check()
        if (StringUtils.isEmpty(imgPath)) {
            ToastUtils.showShort("检测内容不能为空~")
            return
        }
        // Returns before the loader is shown, so no dismiss is needed on this path.
        if (!Config.showLogin() || !Use.canUse(Use.UserLevel.check_img)) {
            return
        }
        load.show()
        // Reuse the cached OCR token while it has not expired
        val token = MMKVUtils.obj("ocrToken", OcrToken::class.java) as OcrToken?
        if (token != null && TimeUtils.getNowMills() / 1000 <= token.get_time + token.expires_in) {
            ocrImg(token)
        } else {
            // Taken before the request is sent, so the stored expiry is measured from slightly
            // before the token was issued and ends a little early.
            val getTime = TimeUtils.getNowMills() / 1000
            Net.ocr().ocrToken().get<OcrToken>(outType = OcrToken::class.java, error = {
                ToastUtils.showShort(it.msg)
                load.dismiss()
            }, success = {
                it.get_time = getTime
                MMKVUtils.put("ocrToken", it)
                ocrImg(it)
            })
        }
    }

    private fun ocrImg(token: OcrToken) {
        // The image is sent as base64 in the request, with the token in the query string.
        val base64 = imgPath?.imageToBase64()
        if (base64 == null) {
            load.dismiss()
            ToastUtils.showShort("图片处理失败~")
            return
        }
        Net.ocr().ocrImg("rest/2.0/ocr/v1/general_basic?access_token=${token.access_token}", base64)
            .get<String>(error = {
                it.toast()
                load.dismiss()
            }, explainData = {
                // Join the recognized lines into one text
                val jsonArray = JSONObject(it).getJSONArray("words_result")
                val builder = StringBuilder()
                (0 until jsonArray.length()).forEach { i ->
                    builder.append(jsonArray.getJSONObject(i).getString("words"))
                    // Adds the separator only between entries, so "a", "b", "c" become "a\nb\nc",
                    // and an empty words_result gives "".
                    if (i < jsonArray.length() - 1) {
                        builder.append("\n")
                    }
                }
                builder.toString()
            }) { words ->
                if (StringUtils.isEmpty(words)) {
                    load.dismiss()
                    ToastUtils.showShort("未识别到内容！")
                } else {
                    // The unicode() form is what gets sent, while the raw words are kept for
                    // display in the ChatMessage.
                    Net.check().detectText(
                        text = words.unicode(),
                        industry = selIndustry.second,
                        platform = selPlatform.second
                    ).get<CheckResult>(outType = CheckResult::class.java, error = {
                        ToastUtils.showShort(it.msg)
                        load.dismiss()
                    }, success = { result ->
                        load.dismiss()
                        Use.use(Use.UserLevel.check_img)
                        CheckResultsAct::class.java.start(
                            mutableMapOf("results" to ChatMessage("user", words, result))
                        )
                    })
                }
            }
    }

}
