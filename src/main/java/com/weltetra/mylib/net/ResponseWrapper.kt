/*
 * Holds one response's status (success, code, msg), its raw data string and an action tag, and
 * turns data into typed values on demand. parseJson and parse wrap parses, which either parses
 * data whole or walks nested JSON objects by keys before converting the last value. contentHandled
 * lets a wrapper be consumed only once.
 */
package com.weltetra.mylib.net

import com.weltetra.mylib.net.JUtils.getClass
import com.weltetra.mylib.net.JUtils.getJJson
import com.weltetra.mylib.net.JUtils.getJJsonArr
import com.weltetra.mylib.net.JUtils.getJStr
import com.weltetra.mylib.net.JUtils.getList
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * Rx订阅后，返回的默认数据
 * @property success 是否成功
 * @property code 请求返回code
 * @property msg 请求返回提示信息
 */
class ResponseWrapper {
    /**
     * Only contentHandled reads or changes this flag, and once it is true it never resets.
     */
    private var hasBeenHandled = false

    var success = false
    var code = -1
    var msg = ""
    var data = "" // 给需要解析内容的接口使用
    var action = 0 // 给需要使用action在视图中进行调度的地方使用

    var responseData = ""

    constructor()

    /**
     * success stays false, so a wrapper built this way counts as failed for the start callbacks.
     */
    constructor(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }

    /**
     * 首次调用时标记为已处理并返回 true，
     * 之后再调用返回 false
     */
    fun contentHandled() = when {
        !hasBeenHandled -> {
            hasBeenHandled = true
            true
        }
        else -> false
    }

    /**
     * 按 keys 解析为 JSONObject
     */
    fun parseJson(vararg keys: String): JSONObject {
        // The !! throws NullPointerException if parses yields null.
        return parses<JSONObject>(JSONObject::class.java, *keys)!!
    }

    fun <T> parse(clazz: Class<T>, vararg keys: String): T {
        return parses<T>(clazz, *keys)!!
    }

    /**
     * 用于将 [data] 字符串解析成所需类型
     * @param type 解析的类型
     * @param keys 数据在 json 中存放的 key，多个 key 表示逐级访问
     *
     * 解析规则：
     * 若[keys]为空，则直接解析[data]，
     * [String] 直接返回 [data]，[JSONObject]、[JSONArray] 由 [data] 构造，
     * [List] 及其他类型交给 JUtils 解析
     *
     * 若[keys]不为空，则先按前面的 key 逐级取得 JSONObject，
     * 再按最后一个 key 取值并按[type]解析
     */
    fun <T> parses(type: Type, vararg keys: String): T {
        if (keys.isEmpty()) {
            if (type == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                return data as T
            } else if (type == JSONObject::class.java) {
                @Suppress("UNCHECKED_CAST")
                return JSONObject(data) as T
            } else if (type == JSONArray::class.java) {
                @Suppress("UNCHECKED_CAST")
                return JSONArray(data) as T
            } else if (type == List::class.java) {
                return data.getList(type)
            } else {
                return data.getClass(type)
            }
        } else {
            // Example: keys ("a","b","c") walks data→a→b through getJJson and then reads c from
            // that object. A single key skips the loop and reads straight from the top object. A
            // null at any step throws NullPointerException.
            var jdata: JSONObject = JSONObject(data)
            if (keys.size > 1) {
                for (i in 0..(keys.size - 2)) {
                    jdata = jdata.getJJson(keys[i])!!
                }
            }

            if (type == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                return jdata.getJStr(keys[keys.size - 1]) as T
            } else if (type == JSONObject::class.java) {
                @Suppress("UNCHECKED_CAST")
                return jdata.getJJson(keys[keys.size - 1]) as T
            } else if (type == JSONArray::class.java) {
                @Suppress("UNCHECKED_CAST")
                return jdata.getJJsonArr(keys[keys.size - 1]) as T
            } else if (type == List::class.java) {
                // Both remaining branches read the last key as a string and hand that string to
                // JUtils, so list and object values are parsed from their text.
                return jdata.getJStr(keys[keys.size - 1]).getList(type)
            } else {
                return jdata.getJStr(keys[keys.size - 1]).getClass(type)
            }
        }
    }
}
