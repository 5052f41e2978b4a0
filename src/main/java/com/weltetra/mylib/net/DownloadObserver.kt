/*
 * Saves a downloaded ResponseBody to file on the io scheduler and reports progress and the result
 * on the Android main thread. onNext starts an inner Observable that copies the body in chunks,
 * emitting a FileTemp with action 0 before the copy and after each chunk, then one with action 1
 * when the stream ends. The inner observer turns action-0 items into onRequestProgress and the
 * final item into onResponse, or into onException if the file is missing. Errors from the request
 * go through the outer onError, mapped by exception type as in DefaultObserver. Failures while
 * copying are reported as PARSE_ERROR.
 */
package com.weltetra.mylib.net

import com.weltetra.mylib.R
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.HttpException

abstract class DownloadObserver(val file: File) : Observer<ResponseBody> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ResponseBody) {
        Observable.create<FileTemp> { emitter ->
            val contentLength = t.contentLength()
            val inputStream = t.byteStream()
            // Opening the stream creates the file or overwrites whatever it held.
            val fileOutputStream = FileOutputStream(file)
            val data = ByteArray(4096)
            var total: Long = 0

            try {
                // An initial report with 0 bytes lets the caller show progress before the first
                // chunk arrives.
                emitter.onNext(FileTemp(0, null, total, contentLength, false))
                while (true) {
                    // A read can return fewer than 4096 bytes, so a 10000-byte body may report
                    // totals such as 4096, 8192 and 10000.
                    val read = inputStream.read(data)
                    if (read == -1) break

                    fileOutputStream.write(data, 0, read)
                    total += read.toLong()
                    emitter.onNext(FileTemp(0, null, total, contentLength, false))
                }
                emitter.onNext(FileTemp(1, file, inputStream.available().toLong(), contentLength, true))
                emitter.onComplete()
            } finally {
                // The streams are closed after a normal finish and when read or write throws.
                fileOutputStream.close()
                inputStream.close()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<FileTemp> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // This is set once the final item arrives, so a later error does not report a
                    // second failure after onResponse.
                    private var isSuccess = false
                    override fun onNext(t: FileTemp) {
                        // Action 0 marks progress; any other value is treated as the final item.
                        if (t.action == 0) {
                            onRequestProgress(t.bytesWritten, t.contentLength, t.done)
                        } else {
                            isSuccess = true
                            if (t.action == 1 && file.exists()) {
                                onResponse(file)
                            } else {
                                onException(ExceptionReason.PARSE_ERROR, Utils.getApp().getString(R.string.PARSE_ERROR))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Read or write failures during the copy end up here and are reported as
                        // PARSE_ERROR.
                        if (!isSuccess) {
                            onException(ExceptionReason.PARSE_ERROR, Utils.getApp().getString(R.string.PARSE_ERROR))
                        }
                    }

                    override fun onComplete() {
                    }

                })
    }


    override fun onError(e: Throwable) {
        // HttpException is reported as BAD_NETWORK but with the unknown-error text.
        if (e is HttpException) {
            onException(ExceptionReason.BAD_NETWORK, Utils.getApp().getString(R.string.UNKNOWN_ERROR))
        } else if (e is ConnectException || e is UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, Utils.getApp().getString(R.string.CONNECT_ERROR))
        } else if (e is InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT, Utils.getApp().getString(R.string.CONNECT_TIMEOUT))
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            onException(ExceptionReason.PARSE_ERROR, Utils.getApp().getString(R.string.PARSE_ERROR))
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR, Utils.getApp().getString(R.string.UNKNOWN_ERROR))
        }
    }

    override fun onComplete() {

    }

    open fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {}

    /**
     * By default this does nothing, so failures are silent unless a subclass overrides it.
     */
    open fun onException(reason: ExceptionReason, msg: String) {}

    abstract fun onResponse(file: File)

    /**
     * Action 0 marks a progress item and 1 the final one; file is set only on the final item.
     */
    data class FileTemp(val action: Int, val file: File?, val bytesWritten: Long, val contentLength: Long, val done: Boolean)
}
