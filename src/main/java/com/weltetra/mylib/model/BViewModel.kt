/*
 * Base view model that uploads images and reports the file names returned by the server. Both
 * upload methods send the files as a "files[]" multipart list through Api.upload. Each attaches a
 * NetObserver that posts to this model's loadState and response LiveData, tagged with action. On
 * success each method reads the JSON "uploadFile" array from the response data and passes the
 * names to the caller's listener. repository() is called once, when the model is constructed.
 */
package com.weltetra.mylib.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltetra.mylib.R
import com.weltetra.mylib.net.ExceptionReason
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.NetObserver
import com.weltetra.mylib.net.NetState
import com.weltetra.mylib.net.PartUtils
import com.weltetra.mylib.net.ResponseWrapper
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.api.Api
import com.weltetra.mylib.net.start
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONObject

abstract class BViewModel<T : BaseRepository> : ViewModel() {
    val loadState = MutableLiveData<NetState>()
    val response = MutableLiveData<ResponseWrapper>()

    /**
     * Evaluated during base-class construction, so an override must not rely on subclass fields,
     * which are still unset at this point.
     */
    protected var repository = repository()

    protected abstract fun repository(): T

    /**
     * 单图片上传
     */
    fun uploadImg(
        media: LocalMedia,
        action: Int? = 0,
        uploadListener: ((fileName: String) -> Unit)
    ) {
        // Delegates to the path overload, so an http path from the media skips the upload.
        val filePath = media.availablePath
        uploadImg(filePath, action, uploadListener)
    }

    /**
     * 单图片上传
     */
    fun uploadImg(
        path: String,
        action: Int? = 0,
        uploadListener: ((fileName: String) -> Unit)
    ) {
        // A path that is already remote is handed back unchanged, with no request and no state
        // posted.
        if (path.startsWith("http")) {
            uploadListener(path)
            return
        }
        // Wraps the single path as a one-element "files[]" multipart list.
        val filePart = PartUtils.parts("files[]", arrayListOf(path))
        RetrofitUtils.api(Api::class.java)
                .upload("", filePart.toMutableList()).start(
            object : NetObserver(loadState, response, action) {
                override fun onResponse(responseData: ResponseWrapper) {
                    super.onResponse(responseData)
                    if (responseData.success) {
                        // responseData.data is parsed as a JSON object. The "uploadFile" array in
                        // it holds the stored names.
                        val uploadFile = JUtils.getJJsonArr(JSONObject(responseData.data), "uploadFile")
                        // When the array is missing, the response is marked as a parse error and
                        // the listener is not called.
                        if (uploadFile == null) {
                            responseData.success = false
                            responseData.code = ExceptionReason.PARSE_ERROR.type
                            responseData.msg = Utils.getApp().getString(R.string.PARSE_ERROR)
                            return
                        }
                        // Only the first returned name is passed on, even if the server returns
                        // several.
                        uploadListener(uploadFile.getString(0))
                    }
                }

                // The empty body replaces NetObserver's completion handling for this request.
                override fun onComplete() {}
            }
        )
    }

    /**
     * 多图片上传
     */
    fun uploadImgs(
        images: List<LocalMedia>?,
        action: Int? = 0,
        uploadListener: ((fileNames: String?) -> Unit)
    ) {
        // A null or empty list calls the listener with null at once, without sending a request.
        if (images.isNullOrEmpty()) {
            uploadListener(null)
            return
        }
        val filePaths = ArrayList<String>()
        images.forEach { filePaths.add(it.availablePath) }
        val filePart = PartUtils.parts("files[]", filePaths)
        RetrofitUtils.api(Api::class.java)
                .upload("", filePart.toMutableList()).start(
            object : NetObserver(loadState, response, action) {
                override fun onResponse(responseData: ResponseWrapper) {
                    if (responseData.success) {
                        val uploadFile = JUtils.getJJsonArr(JSONObject(responseData.data), "uploadFile")
                        if (uploadFile == null) {
                            responseData.success = false
                            responseData.code = ExceptionReason.PARSE_ERROR.type
                            responseData.msg = Utils.getApp().getString(R.string.PARSE_ERROR)
                            return
                        }
                        // Joins the names with commas and no trailing comma. For example,
                        // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
                        val result = StringBuilder()
                        for (index in 0 until uploadFile.length()) {
                            result.append(uploadFile.getString(index))
                            if (index < uploadFile.length() - 1) result.append(",")
                        }
                        uploadListener(result.toString())
                    }
                }

                override fun onComplete() {}
            }
        )
    }
}
