/*
 * Turns a local audio file into recognized text with the Tencent Cloud speech SDK and reports it
 * through resultListener. extract measures the clip's length, rounds it up to whole seconds, and
 * sends clips under 60 seconds to the one-sentence recognizer and longer ones to the flash
 * recognizer. Each recognizer is built lazily on first use with a callback that parses the JSON
 * reply into the nested data classes below. A non-null result means success; errMsg is filled on
 * every path, so it only matters when result is null.
 */
package com.weltetra.creationai.common

import android.app.Activity
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.player.MusicPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import com.tencent.cloud.qcloudasrsdk.onesentence.common.QCloudSourceType
import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams
import java.io.File
import java.io.FileInputStream

class AudExtractUtils(act: Activity,
                      val resultListener: (result: String?, errMsg:String)->Unit) {
    /**
     * Built only when the first short clip is recognized; it keeps act for the SDK.
     */
    private val oneSentenceRecognizer by lazy {
        QCloudOneSentenceRecognizer(
            act,
            "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SECRET_ID", "YOUR_TENCENT_SECRET_KEY"
        ).apply {
            setCallback(object : QCloudOneSentenceRecognizerListener {
                override fun didStartRecord() {

                }

                override fun didStopRecord() {
                }

                override fun recognizeResult(
                    oneSentenceRecognizer: QCloudOneSentenceRecognizer,
                    result: String?,
                    e: java.lang.Exception?
                ) {
                    Logs.i(this@AudExtractUtils, "oneSentence result:$result ${e?.message}")
                    // A null result means the request failed; the exception's message is reported
                    // if present, otherwise the fixed failure text.
                    if(result == null){
                        resultListener.invoke(null, e?.message?:"音频解析失败~")
                        return
                    }
                    // The reply is parsed with the "Response" key passed to JUtils.parse, so
                    // results may be null if that part is missing or unreadable.
                    val results = JUtils.parse<OneSentenceResults>(result,"Response")
                    // An Error with a non-empty Message wins over any Result; an Error whose
                    // Message is empty falls through to the success path.
                    if(results?.Error != null && !StringUtils.isEmpty(results.Error.Message)){
                        resultListener.invoke(null, results.Error.Message)
                        return
                    }
                    // An unparsable reply yields an empty string rather than null, so the caller
                    // sees success with no text.
                    resultListener.invoke(results?.Result?:"", "音频解析失败~")
                }
            })
        }
    }
    private val flashRecognizer by lazy {
        QCloudFlashRecognizer(
            "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SECRET_ID", "YOUR_TENCENT_SECRET_KEY")
            .apply {
                setCallback {
                        flashRecognizer, result, e ->
                    Logs.i(this@AudExtractUtils, "recognize result:$result ${e?.message}")
                    // A failed request brings a null result, which is reported below as a failure.
                    val results = result?.let { JUtils.parse<SentenceResults>(it) }
                    // Any code other than 0, a missing or an unparsable reply reports failure with
                    // no result.
                    if(results == null || results.code != 0){
                        resultListener.invoke(null, "音频解析失败~")
                    }else{
                        // Joins the text of every channel in order with no separator, e.g. "你好"
                        // and "世界" give "你好世界"; an empty flash_result gives "".
                        val builder = StringBuilder()
                        results.flash_result.forEach {
                            builder.append(it.text)
                        }
                        resultListener.invoke(builder.toString(),"音频解析失败~")
                    }
                }
            }
    }

    fun extract(audioPath: String){
        val duration = MusicPlayer.audioDuration(audioPath)
        // Rounds up to whole seconds: 59001 ms gives 59 + 1 = 60 s and goes to the flash
        // recognizer, while 59000 ms gives 59 s and stays here.
        val seconds = duration / 1000 + if(duration % 1000 > 0) 1 else 0
        if(seconds < 60){
            oneSentence(audioPath)
            return
        }
        recognize(audioPath)
    }

    private fun oneSentence(audioPath: String) {
        val params =
            QCloudOneSentenceRecognitionParams.defaultRequestParams() as QCloudOneSentenceRecognitionParams
        params.sourceType = QCloudSourceType.QCloudSourceTypeData //音频数据的属性
        params.data = readFileBytes( // 这里用的是本地文件
            audioPath
        )
        // The format comes from the file extension, so the path must end in the audio format's
        // extension.
        params.voiceFormat = FileUtils.getFileExtension(audioPath)
        params.filterDirty = 0 // 0 ：默认状态 不过滤脏话 1：过滤脏话
        params.filterModal = 0 // 0 ：默认状态 不过滤语气词  1：部分过滤 2：严格过滤
        params.filterPunc = 0 // 0 ：默认状态 不过滤句末的句号 1：滤句末的句号
        params.convertNumMode = 1 // 1：默认状态 根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
        params.engSerViceType = "16k_zh" // 引擎类型

        // The text arrives later through the callback set on oneSentenceRecognizer, not as a
        // return value.
        oneSentenceRecognizer.recognize(params)
    }

    private fun recognize(audioPath: String){
        val audioRequest = QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams
        audioRequest.data = readFileBytes(audioPath)
        audioRequest.voiceFormat = FileUtils.getFileExtension(audioPath)
        audioRequest.engineModelType = "16k_zh"
        audioRequest.filterDirty = 0 // 0 ：默认状态 不过滤脏话 1：过滤脏话
        audioRequest.filterModal = 0 // 0 ：默认状态 不过滤语气词  1：部分过滤 2：严格过滤
        audioRequest.filterPunc = 0 // 0 ：默认状态 不过滤句末的句号 1：滤句末的句号
        audioRequest.convertNumMode = 1 // 1：默认状态 根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
        audioRequest.speakerDiarization = 0 // 0 ：默认状态 不开启说话人分离 1：开启说话人分离
        audioRequest.firstChannelOnly = 1 // 0 ：默认状态 不开启只识别首个声道 1：开启只识别首个声道
        audioRequest.wordInfo = 0 // 0 ：默认状态 不显示词级别时间戳 1：显示词级别时间戳，但不包含标点的时间戳  2：显示词级别时间戳，包含标点的时间戳

        // The outcome is delivered through the flashRecognizer callback, which joins all channel
        // texts.
        flashRecognizer.recognize(audioRequest)
    }


    // 读取文件的原始字节
    private fun readFileBytes(path: String): ByteArray {
        // The buffer is sized from file.length(), so the whole file is held in memory at once; a
        // missing file throws from FileInputStream.
        val file = File(path)
        val inputFile = FileInputStream(file)
        val buffer = ByteArray(file.length().toInt())
        inputFile.read(buffer)
        inputFile.close()
        return buffer
    }

    /**
     * Property names are the reply's JSON keys as they stand, so renaming one breaks parsing of
     * the flash reply.
     */
    data class Sentence(
        val emotional_energy: Int,
        val end_time: Int,
        val speaker_id: Int,
        val speech_speed: Int,
        val start_time: Int,
        val text: String
    )

    data class FlashResult(
        val channel_id: Int,
        val sentence_list: List<Sentence>,
        val text: String
    )

    /**
     * Only code 0 is treated as success by the flash callback; every other code reports failure.
     */
    data class SentenceResults(
        val audio_duration: Int,
        val code: Int,
        val flash_result: List<FlashResult>,
        val message: String,
        val request_id: String
    )

    data class Error(val Code:String, val Message:String)

    /**
     * Error is nullable and checked before Result is used.
     */
    data class OneSentenceResults(val AudioDuration:Int, val Error:Error?,
        val RequestId:String, val Result:String, val WordList:List<String>,
        val WordSize:Int)
}
