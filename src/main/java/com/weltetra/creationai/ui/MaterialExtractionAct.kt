/*
 * Takes a link, either typed, pasted or offered from the clipboard, and sends it to the extraction
 * endpoint. The screen swaps between a tutorial fragment and a results fragment in R.id.content.
 * The router argument type picks the title, the button label and the usage quota that is checked
 * before the request and spent after it succeeds. On resume with an empty input, it offers a
 * clipboard link once, and the showAlert flag keeps popups from stacking. The results fragment is
 * created on the first success and updated in place afterwards.
 */
package com.weltetra.creationai.ui

import android.view.View
import androidx.collection.ArrayMap
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActMaterialExtractionBinding
import com.weltetra.creationai.databinding.DialogAlertBinding
import com.weltetra.creationai.model.MaterialData
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.dialog.AlertPopup
import com.weltetra.creationai.ui.frag.ExtractionResultsFrag
import com.weltetra.creationai.ui.frag.ExtractionTutorialFrag
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.instance
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.toast
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class MaterialExtractionAct : BaseActivity<ActMaterialExtractionBinding>() {
    private var tutorialFrag: ExtractionTutorialFrag? = null
    private var resultsFrag: ExtractionResultsFrag? = null
    /**
     * Router argument choosing the mode: 0 is image, 2 is live photo and any other value is video.
     * It sets the title, the button label and the quota level that extract checks and spends.
     */
    @RouterArg
    private var type: Int = 0

    override fun initView() {
        super.initView()
        showTutorial()
        viewBind.action.setTitle(when (type) {
            0 -> "图片素材提取"
            2 -> "实况live照片提取"
            else -> "视频素材提取"
        })
        viewBind.extract.text = if (type == 2) "live照片提取" else "素材提取"
    }

    /**
     * True from the moment the clipboard popup is shown until it is dismissed, so resuming while
     * the popup is open does not queue a second one.
     */
    var showAlert = false
    override fun onResume() {
        super.onResume()
        if (!showAlert && viewBind.input.text.isNullOrEmpty()) {
            // The conditions are checked at resume time, but the clipboard is read 1000 ms later,
            // after the input may have changed.
            viewBind.root.postDelayed({
                getClipboardText()
            }, 1000)
        }
    }

    private fun getClipboardText() {
        val text = ClipboardUtils.getText()
        if ((!StringUtils.isEmpty(text) && text.contains("http")) || text.contains("HTTP")) {
            showAlert = true
            AlertPopup.show(
                this,
                "检测到素材资源链接",
                text,
                builderListener = {
                    it.setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            showAlert = false
                        }
                    })
                },
                bindViewListener = { _, view ->
                    DialogAlertBinding.bind(view).apply {
                        confirm.text = "立刻提取"
                    }
                }) {
                // Only a result of 1 copies the link into the input and starts extraction; any
                // other result leaves the screen unchanged.
                if (it == 1) {
                    viewBind.input.setText(text)
                    extract(text.toString())
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        Utils.postLog("素材提取")
    }

    /**
     * Returns silently if Config.showLogin() or Use.canUse returns false. The quota is checked
     * before the request, but Use.use is called only in the success callback, so a failed request
     * just shows its error as a toast.
     */
    private fun extract(txt: String) {
        if (!Config.showLogin()) return
        if (!Use.canUse(when (type) {
                0 -> {
                    Use.UserLevel.material_extraction_img
                }
                2 -> {
                    Use.UserLevel.material_extraction_gif
                }
                else -> {
                    Use.UserLevel.material_extraction_vod
                }
            })) return
        KeyboardUtils.hideSoftInput(viewBind.input)
        ArrayMap<String, String>().apply {
            put("url", txt)
            put("userId", "YOUR_USER_ID")
            put("secretKey", "YOUR_SECRET_KEY")
        }.let {
            Net.extract().extractSingle(RetrofitUtils.jsonBody(it)).get<MaterialData>(
                this,
                MaterialData::class.java,
                error = {
                    it.toast()
                }
            ) {
                // Must pick the same level as the canUse check above; otherwise one feature would
                // be checked and another charged.
                Use.use(when (type) {
                    0 -> Use.UserLevel.material_extraction_img
                    2 -> Use.UserLevel.material_extraction_gif
                    else -> Use.UserLevel.material_extraction_vod
                })
                showResults(it)
            }
        }
    }

    private fun showTutorial() {
        // The tutorial fragment is created and added only once; later calls only hide the results
        // and show the tutorial again.
        if(tutorialFrag == null) {
            tutorialFrag = ExtractionTutorialFrag()
            FragmentUtils.add(
                supportFragmentManager,
                tutorialFrag!!,
                R.id.content,
                true
            )
        }
        if(resultsFrag != null) FragmentUtils.hide(resultsFrag!!)
        FragmentUtils.show(tutorialFrag!!)
    }

    private fun showResults(data: MaterialData) {
        // The first result creates the results fragment with the data under the key results. Later
        // results reuse that fragment through setData instead of adding another one.
        if(resultsFrag == null) {
            resultsFrag = ExtractionResultsFrag::class.java.instance(mutableMapOf("results" to data))
            FragmentUtils.add(
                supportFragmentManager,
                resultsFrag!!,
                R.id.content,
                true
            )
        } else resultsFrag?.setData(data)
        if(tutorialFrag != null) FragmentUtils.hide(tutorialFrag!!)
        FragmentUtils.show(resultsFrag!!)
    }

    /**
     * The ids returned here are the views whose clicks are handled by the onClick method below.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.paste, R.id.clear, R.id.extract)
    }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.paste -> {
                val text = ClipboardUtils.getText()
                // An empty clipboard leaves the input unchanged. A successful paste only fills the
                // field and does not start extraction.
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showShort("未获取到粘贴板信息~")
                    return
                }
                viewBind.input.setText(text)
            }
            R.id.clear -> {
                viewBind.input.text.clear()
                // Clearing also returns to the tutorial, which hides the last results.
                showTutorial()
            }
            R.id.extract -> {
                // Only an empty field is refused; whitespace or text that is not a link is still
                // sent to extract.
                if(viewBind.input.text.isEmpty()) {
                    ToastUtils.showShort("输入不能为空~")
                    return
                }
                extract(viewBind.input.text.toString())
            }
        }
    }
}
