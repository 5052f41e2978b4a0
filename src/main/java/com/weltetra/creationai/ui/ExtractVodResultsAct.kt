/*
 * Previews a video and turns its speech into text. On submit the video is converted to an audio
 * file, the audio goes to AudExtractUtils, and any text found opens ExtractResultsAct. Type 1
 * treats vodPath as a URL that is first downloaded into the cache. Other types read vodPath as a
 * local file and first need login and a usage allowance. The loading popup stays up from the start
 * of the work until a failure branch or the extractor callback dismisses it.
 */
package com.weltetra.creationai.ui

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.AudExtractUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActExtractVodResultsBinding
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.net.DownloadObserver
import com.weltetra.mylib.net.ExceptionReason
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.api.Api
import com.weltetra.mylib.player.EPlayer
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class ExtractVodResultsAct : BaseActivity<ActExtractVodResultsBinding>() {

    @RouterArg
    private var type: Int = 0

    @RouterArg
    private lateinit var vodPath: String

    private val player: EPlayer by lazy { EPlayer(viewBind.playView) }
    private var tempAudio: String? = null
    private val audioUtils: AudExtractUtils by lazy {
        // A null result shows the given error or a default message, and an empty result shows a
        // no-content toast. Otherwise the use is recorded and the results screen opens. Every
        // outcome dismisses the popup and deletes the temporary audio file.
        AudExtractUtils(this) { result, error ->
            load.dismiss()
            result ?: ToastUtils.showShort(error ?: "音频解析失败~")
            result?.also {
                if (StringUtils.isEmpty(result)) {
                    ToastUtils.showShort("未提取到内容~")
                } else {
                    Use.use(Use.UserLevel.material_vod_local)
                    // Results are sent with type 1 whether the video came from a link or from
                    // local storage.
                    ExtractResultsAct::class.java.start(mutableMapOf("type" to 1, "results" to result))
                }
            }
            tempAudio?.also { FileUtils.delete(it) }
        }
    }
    /**
     * The popup cannot be closed by touching outside it or pressing back, so it stays until code
     * dismisses it.
     */
    private val load: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    override fun initView() {
        super.initView()
        // A missing or empty path only shows a toast, and the player gets no listener and is not
        // readied.
        if (!this::vodPath.isInitialized || StringUtils.isEmpty(vodPath)) {
            ToastUtils.showShort("视频地址无效~")
        } else {
            player.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    ToastUtils.showShort("播放出错~")
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // The icon follows the state the player reports, not the click, so pauses from
                    // any source also update it.
                    viewBind.play.setImageResource(if (isPlaying) R.drawable.ic_vod_stop else R.drawable.ic_vod_play)
                }
            })
            player.ready(vodPath, false)
        }
    }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.play -> {
                if (player.isPlaying()) {
                    player.handPause()
                } else {
                    player.play()
                }

            }

            R.id.submit -> {
                // Without a path there is nothing to extract.
                if (!this::vodPath.isInitialized) {
                    ToastUtils.showShort("视频地址无效~")
                    return
                }
                // The type 1 path has no login or allowance check here, while other types need
                // both before the local file is converted.
                if (type == 1) {
                    download(vodPath)
                } else {
                    if (!Config.showLogin())
                        return
                    if (Use.canUse(Use.UserLevel.material_vod_local)) {
                        load.show()
                        Utils.videoToAudio(vodPath) { path ->
                            if (path == null) {
                                load.dismiss()
                                ToastUtils.showShort("视频处理失败~")
                            } else {
                                // Kept so the extractor callback can delete this file once it
                                // reports back.
                                tempAudio = path
                                audioUtils.extract(path)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**下载视频并截取音频*/
    private fun download(url: String) {
        load.show()
        // A URL ending in .mov is saved as vod followed by the current milliseconds and .mov in
        // the cache folder. A missing extension, or one longer than four characters, falls back to
        // mp4.
        val basePath = PathUtils.getInternalAppCachePath()
        val ext = FileUtils.getFileExtension(url)
        val path =
            "$basePath/vod${TimeUtils.getNowMills()}.${if (StringUtils.isEmpty(ext) || ext.length > 4) "mp4" else ext}"
        RetrofitUtils.api(Api::class.java)
            .download(url)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DownloadObserver(file = File(path)) {
                // The downloaded video is deleted once conversion returns, whether or not it
                // succeeded, so only the audio file is left.
                override fun onResponse(file: File) {
                    Utils.videoToAudio(file.absolutePath) { resultPath ->
                        //删除下载的视频
                        FileUtils.delete(file)
                        if (resultPath == null) {
                            load.dismiss()
                            ToastUtils.showShort("视频处理失败~")
                        } else {
                            tempAudio = resultPath
                            audioUtils.extract(resultPath)
                        }
                    }
                }

                // On a download failure the message is shown and the popup is closed, and no
                // temporary audio exists yet to delete.
                override fun onException(reason: ExceptionReason, msg: String) {
                    super.onException(reason, msg)
                    ToastUtils.showShort(msg)
                    load.dismiss()
                }
            })
    }

    /**
     * These ids match the branches handled in onClick.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.play, R.id.submit)
    }
}
