/*
 * Shows a chat-style list of text checks: the list starts from Config.checkHistory, and pressing
 * the keyboard search action adds the trimmed input as a "user" message. The input is then sent
 * through Net.check().detectText, and a successful response appends a "system" message carrying
 * the CheckResult. Tapping an item opens either a result screen or ProhibitedWordAct, and
 * long-pressing offers deletion through AlertPopup. The views listed in clickIds are routed to
 * onClick, which opens ProhibitedWordAct in modes 0 to 3 or VipAct.
 */
package com.weltetra.creationai.ui.frag

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.databinding.FragCheckBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.ui.ProhibitedWordAct
import com.weltetra.creationai.ui.VipAct
import com.weltetra.creationai.ui.dialog.AlertPopup
import com.weltetra.creationai.unicode
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.attach
import com.weltetra.mylib.start
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.BHQuickAdapter
import com.weltetra.mylib.ui.BaseFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView

class CheckFrag : BaseFragment<FragCheckBinding>() {

    /**
     * Lazily built and first touched in initView, where it attaches itself to viewBind.recycler,
     * so the binding must already be inflated by then.
     */
    private val adapter by lazy {
        return@lazy BHQuickAdapter<ChatMessage>(
            R.layout.item_chat,
            layParams = {
                topMargin = SizeUtils.dp2px(5f)
                bottomMargin = SizeUtils.dp2px(5f)
                this
            },
            bindListener = { position, item ->
                findViewById<SuperTextView>(R.id.text)?.apply {
                    // Overrides the item_chat layout so each bubble is full width and
                    // start-aligned; the cast only works while the text view's parent is a
                    // ConstraintLayout.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }
                    gravity = Gravity.START
                    setSolid(Color.WHITE)
                    setTextColor(Color.BLACK)
                    text = item.content
                    // Items show a preview capped at three lines, and tapping opens the full
                    // content elsewhere.
                    maxLines = 3
                }
                visibility(R.id.sample, if (item.role == "sys") View.VISIBLE else View.GONE)
            }).apply {
            attach(viewBind.recycler)
            isStateViewEnable = true
            // The library's empty layout appears while the list holds no items, such as when
            // checkHistory is empty.
            setStateViewLayout(mContext, com.weltetra.mylib.R.layout.view_empty)
            // Items whose role is not "sys" open CheckResultsAct with the whole ChatMessage under
            // "results"; "sys" items open ProhibitedWordAct in mode 0 with their content.
            setOnItemClickListener { adapter, view, i ->
                if (adapter.items[i].role != "sys") CheckResultsAct::class.java.start(
                    mutableMapOf("results" to adapter.items[i])
                )
                else ProhibitedWordAct.start(0, adapter.getItem(i)?.content)
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.input.setOnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // Only an empty field is skipped here; whitespace-only input passes this check and is
            // sent as an empty string after trim.
            if (viewBind.input.text?.length == 0) return@setOnEditorActionListener false
            sendMessage(viewBind.input.text?.trim().toString())
            return@setOnEditorActionListener true
        }
        adapter.setOnItemLongClickListener { adapter, view, position ->

            AlertPopup.show(mContext, "提示", "确定删除当前数据吗？") {
                // The entry is removed only when the popup reports choice 1, and it is taken from
                // Config's stored history before the list is notified.
                if (it == 1) {
                    Config.removeHistory(adapter.items[position])
                    adapter.notifyItemRemoved(position)
                }
            }
            return@setOnItemLongClickListener true
        }
        // Stored history is shown again on each initView.
        adapter.submitList(Config.checkHistory)
    }

    private fun sendMessage(content: String) {
        // The user message is added before the request, so it stays in the list even when the
        // request fails and only a toast appears.
        adapter.add(ChatMessage(role = "user", content = content))
        // The request carries content.unicode(), while the result message below quotes the
        // untouched content.
        Net.check().detectText(text = content.unicode())
            .get<CheckResult>(
                this, CheckResult::class.java,
                error = {
                    ToastUtils.showShort(it.msg)
                },
                success = {
                    MMKVUtils.put(Config.userId + "check_txt", 1)
                    adapter.add(ChatMessage(role = "system", content = "检测结果:\n${content}", check = it))
                })
    }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            // Tapping send, the text or the input field does not send anything; it opens
            // ProhibitedWordAct in mode 0, and sending happens only through the search action
            // above.
            R.id.send, R.id.text, R.id.input -> ProhibitedWordAct.start(0)
            R.id.img -> ProhibitedWordAct.start(1)
            R.id.web -> ProhibitedWordAct.start(2)
            R.id.file -> ProhibitedWordAct.start(3)
            R.id.vip -> VipAct::class.java.start()
        }
    }

    /**
     * Every id returned here needs a branch in onClick, because ids without one do nothing when
     * clicked.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.send, R.id.text, R.id.img, R.id.web, R.id.file, R.id.vip, R.id.input)
    }
}
