/*
 * Shows a grid of eight extraction tools and routes a tap by its list position. Positions 0 to 2
 * open MaterialExtractionAct with type equal to the position, and positions 4 and 5 open
 * ExtractVodAct with type 0 or 1. Positions 3, 6 and 7 first request a media permission, then pick
 * one item through the shared PicSelector and pass its path to the next screen. Position 6 also
 * converts the picked video to audio on the device, gated by login and by the Use quota, with a
 * loading popup shown while it runs.
 */
package com.weltetra.creationai.ui.frag

import android.Manifest
import androidx.collection.ArrayMap
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.FragExtractBinding
import com.weltetra.creationai.ui.ExtractAudAct
import com.weltetra.creationai.ui.ExtractImgAct
import com.weltetra.creationai.ui.ExtractVodAct
import com.weltetra.creationai.ui.MaterialExtractionAct
import com.weltetra.mylib.PermissionTools
import com.weltetra.mylib.PicSelector
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BHQuickAdapter
import com.weltetra.mylib.ui.BaseFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

class ExtractFrag : BaseFragment<FragExtractBinding>() {
    /**
     * Results are not saved by the selector. One instance is shared by the three picker branches,
     * and each branch installs its own url listener before opening the gallery.
     */
    private val picSelector by lazy { PicSelector(this).apply { isSaveResult = false } }
    /**
     * Lazily built and first touched in initView, where it sets itself as the recyclerView's
     * adapter.
     */
    private val adapter by lazy {
        return@lazy BHQuickAdapter<Triple<String, Int, Int>>(
            R.layout.item_extract,
            layParams = {
                height = SizeUtils.dp2px(115f)
                leftMargin = SizeUtils.dp2px(7f)
                rightMargin = SizeUtils.dp2px(7f)
                topMargin = SizeUtils.dp2px(5f)
                bottomMargin = SizeUtils.dp2px(5f)
                this
            },
            bindListener = { _, item ->
                findViewById<SuperTextView>(R.id.bg)?.let {
                    it.text = item.first
                    it.setSolid(item.third)
                    it.setDrawable(item.second)
                }
            }).apply {
            viewBind.recyclerView.adapter = this
        }
    }
    /**
     * This loading popup is used only by the video-to-audio branch.
     */
    private val load: LoadingPopupView by lazy { XPopup.Builder(mContext).asLoading() }
    override fun initView() {
        super.initView()
        // The index of each entry is the click position used by the when below; for example, index
        // 3 leads to the image picker and ExtractImgAct, so reordering this list means updating
        // those branches.
        val list = mutableListOf<Triple<String, Int, Int>>(
            Triple("图片素材提取", R.drawable.ic_extract_img, 0xFFFFEEEE.toInt()),
            Triple("视频素材提取", R.drawable.ic_extract_vod, 0xFFFEF3EB.toInt()),
            Triple("实况live照片提取", R.drawable.ic_extract_gif, 0xFFF1FBF1.toInt()),
            Triple("图片转文字", R.drawable.ic_pic_to_txt, 0xFFF5F1FE.toInt()),
            Triple("视频链接提取文案", R.drawable.ic_extract_materials, 0xFFFFEEF7.toInt()),
            Triple("相册视频提取文案", R.drawable.ic_vod_to_txt, 0xFFEAF8FE.toInt()),
            Triple("视频提取音频", R.drawable.ic_vod_to_aud, 0xFFFEF3EB.toInt()),
            Triple("录音转文字", R.drawable.ic_extract_aud, 0xFFF1FBF1.toInt())
            )
        adapter.submitList(list)
        adapter.setOnItemClickListener { adapter, view, i ->
            when (i) {
                0, 1, 2 -> MaterialExtractionAct::class.java.start(
                    mutableMapOf("type" to i)
                )

                3 -> {
                    // The gallery opens only when every requested permission is granted (isAll);
                    // otherwise the tap has no further effect here.
                    PermissionTools.permission(true,
                                               "为了获取本地图片，我们将调用存储权限",
                                               callback = { isAll, _, _, _ ->
                                                   if (isAll) {
                                                       // Picking is limited to one item, so medias[0] is
                                                       // the single choice, and its availablePath is passed
                                                       // as "imgPath".
                                                       picSelector.setUrlListener { list, medias ->
                                                           ExtractImgAct::class.java.start(
                                                               ArrayMap<String, Any>().apply { put("imgPath", medias[0].availablePath) }
                                                           )
                                                       }.gallery(maxSelectNum = 1)
                                                   }
                                               }, Manifest.permission.READ_MEDIA_IMAGES)
                }

                // Positions 4 and 5 share ExtractVodAct and differ only in the type value, 0 or 1.
                4 -> ExtractVodAct::class.java.start(mutableMapOf("type" to 0))
                5 -> ExtractVodAct::class.java.start(mutableMapOf("type" to 1))
                6 -> {
                    PermissionTools.permission(true,
                                               "为了获取本地视频，我们将调用存储权限",
                                               callback = { isAll, _, _, _ ->
                                                   if (isAll) {
                                                       picSelector.setUrlListener { list, medias ->
                                                           if (Config.showLogin()) {
                                                               // The video is processed only when
                                                               // Config.showLogin() returns true and Use.canUse
                                                               // allows vod_to_audio; otherwise the selection is
                                                               // dropped silently.
                                                               if (!Use.canUse(Use.UserLevel.vod_to_audio)) return@setUrlListener
                                                               load.show()
                                                               // The video's realPath is converted, and the
                                                               // callback receives null on failure or the audio
                                                               // path on success.
                                                               Utils.videoToAudio(medias[0].realPath) {
                                                                   load.dismiss()
                                                                   if (it == null) {
                                                                       load.dismiss()
                                                                       ToastUtils.showShort("视频处理失败~")
                                                                   } else {
                                                                       // Quota is charged only after a successful
                                                                       // conversion, so a failed one does not count against
                                                                       // the user.
                                                                       Use.use(Use.UserLevel.vod_to_audio)
                                                                       ExtractAudAct::class.java.start(
                                                                           ArrayMap<String, Any>().apply {
                                                                               put("audioPath", it)
                                                                               // The extracted audio is opened with type 1, while
                                                                               // picking a recording in branch 7 passes audioPath
                                                                               // with no type.
                                                                               put("type", 1)
                                                                           })
                                                                   }
                                                               }
                                                           }
                                                       }.gallery(maxSelectNum = 1, chooseMode = SelectMimeType.ofVideo())
                                                   }
                                               }, Manifest.permission.READ_MEDIA_VIDEO)
                }

                7 -> {
                    PermissionTools.permission(true,
                                               "为了获取本地录音，我们将调用存储权限",
                                               callback = { isAll, _, _, _ ->
                                                   if (isAll) {
                                                       // Audio-only gallery mode; the chosen recording's
                                                       // realPath goes straight to ExtractAudAct without
                                                       // conversion or a quota check.
                                                       picSelector.setUrlListener { list, medias ->
                                                           ExtractAudAct::class.java.start(
                                                               ArrayMap<String, Any>().apply { put("audioPath", medias[0].realPath) }
                                                           )
                                                       }.gallery(maxSelectNum = 1, chooseMode = SelectMimeType.ofAudio())
                                                   }
                                               }, Manifest.permission.READ_MEDIA_AUDIO)
                }
            }
        }
    }
}
