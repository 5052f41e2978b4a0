/*
 * Prepares request parameter strings. encrypt appends an appKey token to input that has no "=" and
 * otherwise returns its input as it is. A string containing "params" always comes back unchanged.
 * The private AES helpers wrap CBC cipher output in two rounds of Base64 plus URL encoding and
 * undo it in reverse, using the key bytes as both key and IV. decode returns its input.
 */
package com.weltetra.mylib.net

import androidx.collection.ArrayMap
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils

object Encrypt {

    private val key = "YOUR_AES_KEY_16B"

    const val CipherMode = "AES/CBC/PKCS5Padding"

    fun encrypt(data: String?): String? {
        var da: String = data ?: ""
        // Example: "abc" becomes "abc&appKey=<token>", while "id=5" keeps its form.
        if (!da.contains("=")) {
            da = addAppkey(da)
        }
        // This tests the original argument, so null input goes on with the empty-based string.
        if (data != null && data.contains("params")) {
            return data
        }
        var temp = da
        val split = temp.split("&")
        val parms = ArrayMap<String, String>()
        split.forEach {
            if (!StringUtils.isEmpty(it)) {
                val param = it.split("=")
                // A pair without "=" (such as a bare "flag") maps to an empty value; the map built
                // here is never used.
                parms[param[0]] = param.getOrElse(1) { "" }
            }
        }
        return da
    }

    private fun encryptAES(data: String): String? {
        if (StringUtils.isEmpty(data)) {
            return null
        }
        var temp = EncryptUtils.encryptAES(data.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8),
                CipherMode, key.toByteArray(Charsets.UTF_8))
        return if (temp == null) {
            null
        } else {
            // Base64 is applied twice, first to the cipher bytes and then to the resulting text.
            temp = EncodeUtils.base64Encode(EncodeUtils.base64Encode2String(temp))
            EncodeUtils.urlEncode(String(temp, Charsets.UTF_8))
        }
    }


    private fun decryptAES(data: String): String {
        // Decoding reverses the encoding steps: URL-decode, two Base64 decodes, then decrypt.
        val temp = EncodeUtils.base64Decode(EncodeUtils.urlDecode(data))
        val temp1 = EncodeUtils.base64Decode(String(temp, Charsets.UTF_8))
        val encryptAES = EncryptUtils.decryptAES(temp1, key.toByteArray(Charsets.UTF_8),
                CipherMode, key.toByteArray(Charsets.UTF_8))
        // If decryption returns null, this throws NullPointerException.
        return String(encryptAES!!, Charsets.UTF_8)
    }

    fun decode(data: String): String {
        return data
    }

    fun addAppkey(da: String?): String {
        var data = da
        if (data != null && data.contains("params")) return data

        if (data == null) {
            data = ""
        }
        // This check stops a second appKey from being added to a string that already has one.
        if (data.contains("appKey")) return data
        val result = data + "&appKey=" + NetConfig.instance?.token()
        return result
    }
}
