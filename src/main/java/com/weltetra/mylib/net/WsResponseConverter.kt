/*
 * Turns a raw response body into a ResponseWrapper. The whole body goes through Encrypt.decode and
 * is read as a JSON object, and its code, msg and data are copied in, with success meaning code 0
 * or 200. Responses with certain field pairs return the whole body as data. Those with a succ
 * field succeed only on code 200. All others have their data string AES-decrypted with NetConfig's
 * key and IV.
 */
package com.weltetra.mylib.net

import com.weltetra.mylib.net.JUtils.getJJson
import com.weltetra.mylib.net.JUtils.getJNum
import com.weltetra.mylib.net.JUtils.getJStr
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * 响应体转换
 */

class WsResponseConverter : Converter<ResponseBody, ResponseWrapper> {
    companion object {
        var instance: WsResponseConverter? = null
        /**
         * Lazily creates one shared converter. convert keeps nothing between calls.
         */
        fun newInstance(): WsResponseConverter {
            if (instance == null)
                instance = WsResponseConverter()

            return instance!!
        }
    }


    @Throws(IOException::class)
    override fun convert(value: ResponseBody): ResponseWrapper? {
        val wrapper = ResponseWrapper()
        wrapper.responseData = Encrypt.decode(value.string()) // 这是整个响应体数据，转成字符串

        val jsonObject = JSONObject(wrapper.responseData) // 这是整个响应体数据，转成JSONObject
        wrapper.code = jsonObject.getJNum("code")
        wrapper.msg = jsonObject.getJStr("msg")
        // A missing data field becomes "{}" so callers that parse it as an object still work.
        wrapper.data = jsonObject.getJJson("data")?.toString() ?: "{}"

        wrapper.success = wrapper.code == 0 || wrapper.code == 200




        if((jsonObject.has("model") && jsonObject.has("choices")) ||
            (jsonObject.has("session_secret") && jsonObject.has("access_token")) ||
            (jsonObject.has("words_result") && jsonObject.has("words_result_num"))
        // 其他通用的返回请在此处添加
        ) {
            wrapper.success = true
            wrapper.data = wrapper.responseData // 全部放回，以便自行解析
            return wrapper
        }

        if(jsonObject.has("succ")) {
            wrapper.success = wrapper.code == 200
            wrapper.data = jsonObject.getJJson("data")?.toString() ?: "{}"
            return wrapper
        }


        //************解密处理
        try {
            val data = jsonObject.getJStr("data")

            wrapper.data = decrypt(data, NetConfig.instance?.aesKey()?:"", NetConfig.instance?.aesIv()?:"")
            Logs.i("Http", "decrypt:${ wrapper.data}")
            return wrapper
        } catch (e: Exception) {
            Logs.w("Http", "decrypt err:${e.message}")
        }
        //************结束处理


        return wrapper
    }


    /**
     * Empty data is returned unchanged. Otherwise it is Base64-decoded and then decrypted with
     * AES/CBC/PKCS5Padding, using the UTF-8 bytes of key and iv, and the result is read back as a
     * UTF-8 string.
     */
    fun decrypt(data: String, key: String, iv: String): String {
        return if (StringUtils.isEmpty(data)) {
            data
        } else String(
            EncryptUtils.decryptAES(
            EncodeUtils.base64Decode(data),
                key.toByteArray(),
                "AES/CBC/PKCS5Padding",
                iv.toByteArray()
            )!!)
    }
}
