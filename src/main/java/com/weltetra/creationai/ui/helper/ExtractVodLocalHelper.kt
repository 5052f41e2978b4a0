/*
 * Lets the user pick one local video and opens ExtractVodResultsAct with its path as vodPath. A
 * click on the input view first requests the video read permission. The gallery opens only when
 * every requested permission is granted, and it is limited to one video.
 */
package com.weltetra.creationai.ui.helper

import com.weltetra.creationai.databinding.PageExtractVodLocalBinding
import com.weltetra.creationai.ui.ExtractVodResultsAct
import com.weltetra.mylib.PermissionTools
import com.weltetra.mylib.PicSelector
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.LazyHelper
import com.luck.picture.lib.config.SelectMimeType

/**
 * @desc 提取本地视频素材
 */
class ExtractVodLocalHelper(val act: BaseActivity<*>, val viewBind: PageExtractVodLocalBinding) : LazyHelper() {
    /**
     * The selector is built on first use and has isSaveResult turned off before any call reaches
     * it.
     */
    private val picSelector by lazy { PicSelector(act).apply { isSaveResult = false } }

    override fun initData() {
        super.initData()
        viewBind.input.setOnClickListener {
            PermissionTools.permission(
                true,
                "为了获取本地视频，我们将调用存储权限",
                { isAll, _, _, _ ->
                    if (isAll) {
                        // medias[0] depends on the gallery call below, which caps the selection at
                        // one video.
                        picSelector
                            .setUrlListener{ _, medias ->
                                ExtractVodResultsAct::class.java.start(mutableMapOf("vodPath" to medias[0].availablePath))
                            }
                            .gallery(1, SelectMimeType.ofVideo())
                    }
                },
                "android.permission.READ_MEDIA_VIDEO"
            )
        }
    }

    override fun loadData() {}
}
