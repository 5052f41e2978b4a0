/*
 * Plays the passed audio file and, on submit, either copies it to the Downloads folder or sends it
 * to AudExtractUtils for speech to text. The play button pauses, resumes or starts fresh, and its
 * icon follows the player state. The loading popup is shown before extraction and dismissed first
 * in the extraction callback, whatever the outcome.
 */
package com.weltetra.creationai.ui

import android.view.View
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.Use
import com.weltetra.creationai.common.AudExtractUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActExtractAudResultsBinding
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.player.MusicPlayer
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * An audio file to play. Type 1 (audio converted from a video) saves it to Downloads on submit;
 * otherwise submit turns the speech into text and opens it in ExtractResultsAct.
 */
class ExtractAudAct : BaseActivity<ActExtractAudResultsBinding>() {

    @RouterArg
    private var audioPath: String = ""

    /**
     * Any value other than 1, including the default 0, selects the speech-to-text path.
     */
    @RouterArg
    private var type: Int = 0

    private val player by lazy { MusicPlayer() }

    private val load by lazy { XPopup.Builder(this).asLoading() }

    private val audioUtils by lazy {
        // A null result shows the error. An empty result shows a nothing-found toast. Only a
        // non-empty result counts one material_audio use and opens ExtractResultsAct with type 2.
        AudExtractUtils(this) { result, error ->
            load.dismiss()
            if (result == null) ToastUtils.showShort(error)
            else if (StringUtils.isEmpty(result)) ToastUtils.showShort("未提取到内容~")
            else {
                Use.use(Use.UserLevel.material_audio)
                ExtractResultsAct::class.java.start(mutableMapOf("type" to 2, "results" to result))
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle(if (type == 1) "视频提取音频" else "录音转文字")
        viewBind.name.text = FileUtils.getFileName(audioPath)
        viewBind.submit.text = if (type == 1) "保存音频" else "提取文案"
    }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.play -> {
                if (player.playing()) {
                    player.pause()
                    viewBind.play.setImageResource(R.drawable.ic_aud_play)
                } else {
                    viewBind.play.setImageResource(R.drawable.ic_aud_stop)
                    // A paused player resumes where it stopped; otherwise playback starts from
                    // audioPath, and the callback puts the play icon back when playback ends or
                    // fails.
                    if (player.isPause) player.resume()
                    else player.path(audioPath) { state, _, _ ->
                        if (state == MusicPlayer.END || state == MusicPlayer.ERROR)
                            viewBind.play.setImageResource(R.drawable.ic_aud_play)
                    }
                }
            }

            R.id.submit -> {
                if (type == 1) {
                    // The copy keeps the source file name inside the public Downloads folder, and
                    // the scan asks the system to index the new file.
                    val file = File(PathUtils.getExternalDownloadsPath(), FileUtils.getFileName(audioPath))
                    if (FileUtils.copy(audioPath, file.absolutePath)) {
                        FileUtils.notifySystemToScan(file)
                        Utils.showFileSuccess(file)
                    } else ToastUtils.showShort("保存失败~")
                } else if (Config.showLogin() && Use.canUse(Use.UserLevel.material_audio)) {
                    load.show()
                    audioUtils.extract(audioPath)
                }
            }
        }
    }

    override fun clickIds(): IntArray {
        return intArrayOf(R.id.play, R.id.submit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the screen is destroyed.
        player.release()
    }
}
