/*
 * Collects a feedback text, a contact value and up to six gallery pictures, then submits the text
 * and contact with a user id through the feedback API. A three-column grid adapter mixes
 * LocalMedia items, drawn as images, with an Int placeholder, drawn as the add cell. Picking
 * pictures replaces the whole list and re-appends the placeholder while fewer than six are chosen.
 * On submit, both fields must be non-empty. The user id comes from the logged-in profile or from
 * the stored visitor JSON. On success the screen closes.
 */
package com.weltetra.creationai.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActOpinionBinding
import com.weltetra.creationai.net.Api
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.PicSelector
import com.weltetra.mylib.inflate
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.BViewHolder
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia

/**
 * 意见反馈
 */
class OpinionAct : BaseActivity<ActOpinionBinding>() {
    /**
     * Items are typed as Any so one list can hold both LocalMedia entries and the Int placeholder.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<Any, BViewHolder>() {
            override fun onBindViewHolder(holder: BViewHolder, position: Int, item: Any?) {
                item?.let {
                    // Any type other than Int or LocalMedia binds nothing.
                    when (it) {
                        is Int -> {
                            holder.gone(R.id.pic).visible(R.id.add)
                        }

                        is LocalMedia -> {
                            holder.visible(R.id.pic).gone(R.id.add)
                                .image(R.id.pic, it.availablePath)
                        }

                        else -> {}
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BViewHolder {
                // Each cell is a third of the screen width minus 50dp, and it has 5dp margins on
                // every side. For example, on a 1080px screen at density 3 the cell is (1080 -
                // 150) / 3 = 310px tall.
                return BViewHolder(
                    context.inflate(
                        R.layout.item_add_pic,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(50f)) / 3
                    ) {
                        it.topMargin = SizeUtils.dp2px(5f)
                        it.marginStart = SizeUtils.dp2px(5f)
                        it.marginEnd = SizeUtils.dp2px(5f)
                        it.bottomMargin = SizeUtils.dp2px(5f)
                        it
                    })
            }

        }
    }

    private val picSelector by lazy {
        PicSelector(this)
    }

    override fun clickIds() = intArrayOf(R.id.submit)

    override fun initView() {
        super.initView()
        viewBind.recycler.layoutManager = GridLayoutManager(this, 3)
        viewBind.recycler.adapter = adapter
        // Seeds the grid with the placeholder so the add cell shows before anything is picked.
        adapter.add(0)
        // Tapping any cell, placeholder or picture, reopens the gallery. The result replaces the
        // list rather than appending to it.
        adapter.setOnItemClickListener { adapter, view, i ->
            picSelector.setUrlListener { urls, medias ->
                adapter.submitList(ArrayList<Any>().apply {
                    addAll(medias)
                })
                // The 6 passed to gallery matches this cap, so the add cell disappears once six
                // pictures are chosen.
                if (medias.size < 6) {
                    adapter.add(0)
                }
            }.gallery(6, null, true)
        }
    }

    override fun loadData() {
        super.loadData()
        Utils.postLog("意见反馈")
    }

    @OnClick
    private fun onClick(v: View) {
        if (viewBind.input.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入反馈内容~")
            return
        }
        if (viewBind.phone.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入联系方式~")
            return
        }
        KeyboardUtils.hideSoftInput(this)

        // Falls back to an empty id when the user is not logged in and there is no stored visitor
        // data or it has no userId.
        val userId = if (Config.isLogin) {
            Config.userInfo?.userId ?: ""
        } else {
            // visitors keep their user id inside the stored visitor JSON
            val visitorsData = MMKVUtils.string("visitorsData")
            if (!StringUtils.isEmpty(visitorsData)) {
                (JUtils.parse(visitorsData!!, String::class.java, "userId") as String?) ?: ""
            } else {
                ""
            }
        }
        RetrofitUtils.api(Api::class.java)
            .feedback(viewBind.phone.text.toString(), viewBind.input.text.toString(), userId)
            .get<String>(this, error = { it.toast() }) {
                ToastUtils.showShort("已接收到反馈内容~")
                finish()
            }
    }
}
