/*
 * Shows each distinct risk from a check result as a read-only row, with its title beside its
 * pinyin, and hands the whole list back as replacement pairs when submit is pressed. The adapter
 * is built lazily, and it is first touched in initData, which fills it and also wires the submit
 * button. The list given to the adapter is the same list later turned into pairs, so the rows
 * shown and the pairs sent always match.
 */
package com.weltetra.creationai.ui.helper

import android.view.View

import com.weltetra.creationai.databinding.ItemProhibitedReplaceBinding
import com.weltetra.creationai.databinding.PageProhibitedReplaceBinding
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.Risk
import com.weltetra.mylib.attach
import com.weltetra.mylib.ui.BVQuickAdapter
import com.weltetra.mylib.ui.LazyHelper

class ProhibitedReplacePinyinHelper(
    val viewBind: PageProhibitedReplaceBinding,
    val results: ChatMessage,
    val replaceListener: (List<Pair<String, String>>) -> Unit
) : LazyHelper() {

    /**
     * The first access both creates the adapter and attaches it to the recycler, so attaching
     * happens only once.
     */
    private val adapter by lazy {
        BVQuickAdapter<Risk, ItemProhibitedReplaceBinding>(
            viewBindFactory = { inflater ->
                val viewBind = ItemProhibitedReplaceBinding.inflate(inflater)
                viewBind.title.visibility = View.GONE
                viewBind.oldTxt.isEnabled = false
                viewBind.newTxt.isEnabled = false
                viewBind
            },
            bindListener = { i, item ->
                val viewBind = this
                viewBind.newTxt.setText(item.pinYin)
                viewBind.oldTxt.setText(item.title)
            }).also { it.attach(viewBind.recycler) }
    }

    override fun initData() {
        super.initData()
        val list = mutableListOf<Risk>()
        // Keep only one risk per distinct title
        results.check?.riskList?.forEach {
            // The first risk for a given title wins: titles A, B, A give the list [A, B]. A null
            // check or riskList leaves the list empty, and submit then sends an empty list.
            if (!list.any { m -> m.title == it.title }) list.add(it)
        }
        adapter.submitList(list)
        viewBind.submit.setOnClickListener {
            val pairs = mutableListOf<Pair<String, String>>()
            list.forEach {
                // Each pair maps a title to its pinyin, in list order.
                pairs.add(it.title to it.pinYin)
            }
            replaceListener(pairs)
        }
    }

    override fun loadData() {

    }
}
