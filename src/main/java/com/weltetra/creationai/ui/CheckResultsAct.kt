/*
 * Shows a checked chat message's text with its flagged risk words highlighted and clickable, and
 * lets the user copy it, delete or replace flagged words, or send it to AiReplaceAct. All edits go
 * through the shared `content` string: each action rewrites it with String.replace, then calls
 * bindContent to render the highlights again from results.check's riskList. Tapping a highlighted
 * word opens a bottom popup for editing that one word. Bulk edits come from a two-page popup whose
 * pages are run by the pinyin and custom helpers. If the routed results value is missing, initView
 * closes the screen before any handler can use it.
 */
package com.weltetra.creationai.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.databinding.ActCheckResultsBinding
import com.weltetra.creationai.databinding.DialogProhibitedReplaceBinding
import com.weltetra.creationai.databinding.DialogRiskResultsBinding
import com.weltetra.creationai.databinding.PageProhibitedReplaceBinding
import com.weltetra.creationai.matcherSearchTitle
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.Risk
import com.weltetra.creationai.spanToString
import com.weltetra.creationai.ui.dialog.AlertPopup
import com.weltetra.creationai.ui.helper.ProhibitedReplaceCustomHelper
import com.weltetra.creationai.ui.helper.ProhibitedReplacePinyinHelper
import com.weltetra.mylib.IndicatorConfig
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.inflate
import com.weltetra.mylib.line
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.ui.popup.BottomPopup
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

class CheckResultsAct : BaseActivity<ActCheckResultsBinding>() {
    /**
     * Filled from the routing arguments; initView checks isInitialized because reading a lateinit
     * property before it is assigned throws.
     */
    @RouterArg
    lateinit var results: ChatMessage

    /**
     * Working plain-text copy of the message; every delete or replace changes this string rather
     * than the TextView, and bindContent renders it.
     */
    var content = ""
    override fun initView() {
        super.initView()
        // Missing argument: show a toast, finish and return early so nothing below reads results.
        if (!::results.isInitialized) {
            ToastUtils.showShort("数据出错~")
            finish()
            return
        }

        //获取内容
        content = results.content.spanToString()

        // Highlighting runs only when a check exists and its status is not 1; otherwise plain text
        // is shown, and bindContent, which force-unwraps check, is not reached from here.
        if (results.check == null) {
            viewBind.txt.text = content
        } else {
            if (results.check?.status == 1) {
                viewBind.txt.text = content
            } else {
                bindContent()
            }
        }
        // Joins every risk's title and reason with no separators between entries, then passes that
        // with the currently shown text to AiReplaceAct; the Use.canUse check comes after the
        // string is built, so a denied tap just returns.
        viewBind.ai.setOnClickListener {
            val res = StringBuilder()
            results.check?.riskList?.forEach {
                res.append("关键字：${it.title}")
                res.append("原因：${it.reason}")
            }
            if (!Use.canUse(Use.UserLevel.ai_replace)) return@setOnClickListener

            AiReplaceAct::class.java.start(
                mutableMapOf(
                    "text" to viewBind.txt.text.toString(),
                    "reason" to res.toString()
                )
            )
        }
    }

    /**
     * Registers these three views so the annotated onClick below receives their clicks.
     */
    override fun clickIds(): IntArray = intArrayOf(R.id.delete, R.id.replace, R.id.copy)

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.copy -> {
                ClipboardUtils.copyText(viewBind.txt.text.toString())
                ToastUtils.showShort("内容已复制到粘贴板~")
            }
            R.id.delete -> {
                // Bulk delete is offered only when check status is 2; for any other status,
                // including a null check, the tap does nothing.
                if (results.check?.status == 2) {
                    AlertPopup.show(this, message = "确定要删除所有违禁词吗？") {
                        if (it == 1) {
                            // Removes every occurrence of each title in riskList order, so earlier
                            // removals can change later matches; e.g. titles "ab" then "b" on
                            // "abc" leave "c" after the first pass and "c" after the second.
                            results.check?.riskList?.forEach {
                                content = content.replace(it.title, "")
                            }
                            bindContent()
                        }
                    }
                }
            }
            R.id.replace -> {
                showReplace()
            }
        }
    }

    //绑定内容
    fun bindContent() {
        // Spans are clickable only with LinkMovementMethod; it is set once, on the first render.
        if (viewBind.txt.movementMethod == null)
            viewBind.txt.movementMethod = LinkMovementMethod.getInstance()

        // Rebuilds the spannable from content each time using two colors and the riskList; tapping
        // a span opens showRiskReplace for that risk. check is force-unwrapped, so callers must
        // reach here only when it is non-null.
        viewBind.txt.text = content.matcherSearchTitle(
            0xFFFF0000.toInt(),
            0xFFFF7800.toInt(),
            results.check!!.riskList
        ) { risk ->
            //点击事件
            showRiskReplace(risk)
        }
    }

    // Popup for deleting or replacing a single risky word
    private fun showRiskReplace(risk: Risk) {
        val root = DialogRiskResultsBinding.inflate(LayoutInflater.from(this)).root
        // Popup height is fixed at 200dp.
        BottomPopup.show(
            this, root, { it.popupHeight(SizeUtils.dp2px(200f)) }
        ) { popup, contentView ->
            val bind = DialogRiskResultsBinding.bind(contentView)
            bind.title.text = risk.title
            bind.type.text = risk.type
            // Badge color depends on whether type equals the literal compared here; any other type
            // gets the second color.
            bind.type.setSolid(if (risk.type == "禁用词") 0xFFFF0000.toInt() else 0xFFFF7800.toInt())
            bind.explain.text = "解释：${risk.reason}"
            bind.oldTxt.text = risk.title
            bind.cancel.setOnClickListener { popup.dismiss() }
            // Delete and replace act as a two-state toggle keyed on replaceGroup visibility. While
            // it is hidden, delete removes every occurrence of this title and closes the popup.
            // While it is shown, this button acts as a cancel and restores the original labels and
            // explanation.
            bind.delete.setOnClickListener {
                if (bind.replaceGroup.visibility == View.GONE) {
                    content = content.replace(risk.title, "")
                    bindContent()
                    popup.dismiss()
                } else {
                    bind.replaceGroup.visibility = View.GONE
                    bind.cancel.visibility = View.VISIBLE
                    bind.delete.text = "删除"
                    bind.replace.text = "替换"
                    bind.explain.visibility = View.VISIBLE
                }
            }

            // In the first state, replace reveals the input; in the second, it requires non-empty
            // input, then replaces all occurrences of the title with it and renders again.
            bind.replace.setOnClickListener {
                if (bind.replaceGroup.visibility == View.GONE) {
                    bind.replaceGroup.visibility = View.VISIBLE
                    bind.cancel.visibility = View.GONE
                    bind.delete.text = "取消"
                    bind.replace.text = "确定"
                    bind.explain.visibility = View.GONE
                } else {
                    if (bind.newTxt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入替换的内容~")
                    } else {
                        popup.dismiss()
                        content = content.replace(risk.title, bind.newTxt.text.toString())
                        bindContent()
                    }
                }
            }
        }
    }

    //显示替换方式
    private fun showReplace() {
        BottomPopup.show(this, DialogProhibitedReplaceBinding.inflate(LayoutInflater.from(this)).root) { popup, contentView ->
            val bind = DialogProhibitedReplaceBinding.bind(contentView)
            bind.cancel.setOnClickListener { popup.dismiss() }
            // Tab indicator bound to the ViewPager with two titles, matching the adapter's item
            // count of 2.
            bind.indicator.line(
                IndicatorConfig(
                    bind.viewPage, arrayListOf(
                        "拼音替换",
                        "快捷替换"
                    ), arrayOf(0xFF26073B.toInt(), 0xFF000000.toInt(), 0xFFEB704A.toInt()),
                    adjustMode = true, textSize = 15f, lineHeight = 1f, bold = false
                )
            )
            // Both pages share one layout; position 0 gets the pinyin helper and any other
            // position gets the custom helper.
            bind.viewPage.adapter = object : RecyclerAdapter(2) {
                override fun contentView(context: Context): View =
                    context.inflate(R.layout.page_prohibited_replace, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                override fun bindItemHolder(holder: SmartHolder, position: Int) {
                    holder.lazyHelper = if (position == 0) {
                        val bind = PageProhibitedReplaceBinding.bind(holder.itemView)
                        // The helper hands back (old, new) pairs; only when the alert callback
                        // reports 1 is each pair applied in order to content, after which the text
                        // is rendered again and the popup closed. Any other result leaves content
                        // unchanged and the popup open.
                        ProhibitedReplacePinyinHelper(bind, results) { pairs ->
                            //生成，先询问一下是否确定要进行全部替换成拼音
                            AlertPopup.show(this@CheckResultsAct, message = "确定要将所有违禁词替换成拼音吗？") {
                                if (it == 1) {
                                    pairs.forEach {
                                        content = content.replace(it.first, it.second)
                                    }
                                    bindContent()
                                    popup.dismiss()
                                }
                            }
                        }
                    } else {
                        val bind = PageProhibitedReplaceBinding.bind(holder.itemView)
                        ProhibitedReplaceCustomHelper(bind, results) { pairs ->
                            if (pairs.isEmpty()) {
                                popup.dismiss()
                            } else {
                                AlertPopup.show(this@CheckResultsAct, message = "确定要替换违禁词吗？") {
                                    if (it == 1) {
                                        pairs.forEach {
                                            content = content.replace(it.first, it.second)
                                        }
                                        bindContent()
                                        popup.dismiss()
                                    }
                                }
                            }
                        }
                    }
                    // initLazy runs on every bind, after the new helper has been assigned to the
                    // holder.
                    holder.lazyHelper?.initLazy()
                }
            }
        }
    }
}
