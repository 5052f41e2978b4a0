/*
 * Extracts a video from a pasted platform share link and opens ExtractVodResultsAct with the video
 * URL. The clear and paste buttons edit the input field. The extract button checks that there is
 * text, then Config.showLogin(), then Use.canUse for material_vod_web, and only when all pass does
 * it hide the keyboard and call extract. Use.use records a usage only after a video is found, so
 * failed requests and results without a video cost nothing.
 */
package com.weltetra.creationai.ui.helper

import androidx.collection.ArrayMap
import com.weltetra.creationai.Config
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.PageExtractVodLinkBinding
import com.weltetra.creationai.model.MaterialData
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.ExtractVodResultsAct
import com.weltetra.mylib.start
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.ui.LazyHelper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * @desc 提取网页视频素材
 */
class ExtractVodWebHelper(val viewBind: PageExtractVodLinkBinding) : LazyHelper() {

    override fun initData() {
        super.initData()
        viewBind.clear.setOnClickListener {     //清空
            viewBind.input.text?.clear()
        }
        viewBind.paste.setOnClickListener {     //粘贴
            viewBind.input.setText(ClipboardUtils.getText())
        }
        //任务提取
        viewBind.extract.setOnClickListener {
            // Null or empty text stops here with a toast, before any login or quota check runs.
            if (viewBind.input.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入或者粘贴平台视频分享链接")
                return@setOnClickListener
            }
            if(Config.showLogin()){
                if(Use.canUse(Use.UserLevel.material_vod_web)){ //需要免费使用权限

                    KeyboardUtils.hideSoftInput(viewBind.input)

                    extract(viewBind.input.text.toString())
                }
            }
        }
    }

    private fun extract(txt: String) {
        val params = ArrayMap<String, String>().apply {
            put("url", txt)
            put("userId", "YOUR_USER_ID")
            put("secretKey", "YOUR_SECRET_KEY")
        }
        // The params map is sent as a JSON body. Errors are shown as a toast. On success, the
        // first media whose media_type is video is used; if there is none, only a toast is shown.
        Net.extract().extractSingle(RetrofitUtils.jsonBody(params)).get(
            outType = MaterialData::class.java,
            error = { it.toast() },
            success = { data: MaterialData ->
                val media = data.medias.find { it.media_type=="video" }
                if (media == null) {
                    ToastUtils.showShort("未获取到视频~")
                } else {
                    // Local picks pass only vodPath, while this path also passes type 1 so the
                    // results screen receives a remote resource_url.
                    Use.use(Use.UserLevel.material_vod_web) //使用一次

                    //通知提取到了什么类型的视频，视频地址
                    ExtractVodResultsAct::class.java.start(
                        mutableMapOf(
                            "vodPath" to media.resource_url,
                            "type" to 1
                        )
                    )
                }
            }
        )
    }

    override fun loadData() {}
}
