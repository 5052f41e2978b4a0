/*
 * Builds an editable list of old/new word pairs from a check result and reports the filled pairs
 * through replaceListener. The first row is a custom row whose old word the user types. It is
 * followed by one row for each distinct risk title. Text watchers write edits straight back into
 * the RiskData item bound to each row. On submit, the rows where both words are filled become the
 * pairs.
 */
package com.weltetra.creationai.ui.helper

import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.weltetra.creationai.databinding.ItemProhibitedReplaceBinding
import com.weltetra.creationai.databinding.PageProhibitedReplaceBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.Risk
import com.weltetra.mylib.attach
import com.weltetra.mylib.ui.BVQuickAdapter
import com.weltetra.mylib.ui.LazyHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils

class ProhibitedReplaceCustomHelper(
    val viewBind: PageProhibitedReplaceBinding, val results: ChatMessage,
    val replaceListener: (List<Pair<String, String>>) -> Unit
) : LazyHelper() {

    /**
     * Watchers are attached once per inflated row and write to whatever item root.tag holds.
     * bindListener sets the tag before setText, so the watcher fired by setText writes the same
     * text back into the correct item.
     */
    private val adapter by lazy {
        BVQuickAdapter<RiskData, ItemProhibitedReplaceBinding>(viewBindFactory = {
            ItemProhibitedReplaceBinding.inflate(it).apply {
                oldTxt.doAfterTextChanged {
                    (root.tag as RiskData).old = oldTxt.text.toString()
                }
                newTxt.doAfterTextChanged {
                    (root.tag as RiskData).new = newTxt.text.toString()
                }
            }
        }, bindListener = { _, item ->
            val binding = this
            binding.root.tag = item
            binding.oldTxt.isEnabled = false
            binding.oldTxt.setText(item.old)
            binding.newTxt.setText(item.new)
            when (item.risk.type) {
                // The custom row lets the user type the word to replace
                "自定义" -> {
                    binding.title.text = "自定义修改"
                    binding.title.setTextColor(0xFF555555.toInt())
                    binding.oldTxt.isEnabled = true
                }

                "禁用词" -> {
                    binding.title.text = "禁用词"
                    binding.title.setTextColor(0xFFFF0000.toInt())
                }

                else -> {
                    binding.title.text = "敏感词"
                    binding.title.setTextColor(0xFFFF7800.toInt())
                }
            }
        }).apply { attach(viewBind.recycler) }
    }
    private val data = arrayListOf<RiskData>()

    override fun initData() {
        super.initData()
        viewBind.sample.visibility = View.GONE
        viewBind.point.visibility = View.GONE
        // Placeholder risk whose only set field is the type that selects the custom branch. Its
        // title is empty, so the custom row starts with an empty old word.
        val risk = Risk("", "", "", "", "", "", "", "", "", "", "", "", "", "", "自定义", "")
        data.add(RiskData(risk, risk.title))
        // Rows are deduplicated by title against rows already added. A risk with an empty title
        // matches the custom row and is skipped.
        results.check?.riskList?.forEach { risk ->
            if (data.find { it.old == risk.title } == null) {
                data.add(RiskData(risk, risk.title))
            }
        }
        adapter.submitList(data)
        viewBind.submit.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewBind.root)
            val list = arrayListOf<Pair<String, String>>()
            data.forEach {
                // Rows with an empty old or new word are left out. A non-empty new word cannot be
                // null, so the !! below holds.
                if (!StringUtils.isEmpty(it.old) && !StringUtils.isEmpty(it.new)) {
                    list.add(Pair(it.old, it.new!!))
                }
            }
            replaceListener(list)
        }
    }

    override fun loadData() {
    }

    /**
     * old and new are mutable because the row text watchers overwrite them on each edit.
     */
    data class RiskData(val risk: Risk, var old: String, var new: String? = null)

}
