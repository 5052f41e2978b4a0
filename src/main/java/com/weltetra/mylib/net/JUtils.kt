/*
 * Reads JSON through Gson and org.json: two lazily built Gson instances, one limited to @Expose
 * fields, null-tolerant JSONObject getters in extension and plain forms, and string parsing into
 * lists or classes. The parse family wraps the raw string in a ResponseWrapper and lets its parses
 * descend key by key, turning any exception into a logged null.
 */
package com.weltetra.mylib.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * Json 工具：Gson 实例、JSONObject 取值与字符串解析。
 * 每个取值方法有普通形式 `JUtils.f(json, key)` 与扩展形式 `json.f(key)`。
 */
object JUtils {

    private val gson: Gson by lazy { Gson() }

    private val exposeGson: Gson by lazy { GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() }

    fun GSON(): Gson = gson

    /**
     * 只处理带 @Expose 的字段
     */
    fun exposeGson(): Gson = exposeGson

    /**
     * 缺少或为 null 的值返回 ""，null 对象也返回 ""
     */
    fun JSONObject?.getJStr(key: String): String = if (this == null || isNull(key)) "" else optString(key)

    /**
     * The JVM name keeps this overload apart from the extension above, which compiles to a method
     * with the same JVM parameters.
     */
    @JvmName("jStr")
    fun getJStr(json: JSONObject, key: String): String = json.getJStr(key)

    /**
     * optInt yields 0 for a missing or non-numeric value, so 0 cannot be told apart from an absent
     * key.
     */
    fun JSONObject.getJNum(key: String): Int = optInt(key)

    @JvmName("jNum")
    fun getJNum(json: JSONObject, key: String): Int = json.getJNum(key)

    fun JSONObject.getJJson(key: String): JSONObject? = optJSONObject(key)

    fun JSONObject.getJJsonArr(key: String): JSONArray? = optJSONArray(key)

    @JvmName("jJsonArr")
    fun getJJsonArr(json: JSONObject, key: String): JSONArray? = json.getJJsonArr(key)

    fun <T> String.getList(type: Type): T = gson.fromJson(this, type)

    /**
     * 解析失败时返回 null
     */
    @JvmName("list")
    fun <T> getList(json: String?, type: Type): T? = try {
        json?.getList<T>(type)
    } catch (e: Exception) {
        Logs.w("JUtils", "getList:$e")
        null
    }

    fun <T> String.getClass(type: Type): T = gson.fromJson(this, type)

    fun <T> getClass(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * 按 keys 逐级取值，最后一个 key 的值按 type 转换（同 [ResponseWrapper.parses]）；失败时返回 null
     */
    fun <T> parse(json: String, type: Type, vararg keys: String): T? = try {
        ResponseWrapper().apply { data = json }.parses<T>(type, *keys)
    } catch (e: Exception) {
        Logs.w("JUtils", "parse:$e")
        null
    }

    @JvmName("parseReified")
    inline fun <reified T> parse(json: String, vararg keys: String): T? = parse(json, T::class.java, *keys)

    @JvmName("parseStr")
    inline fun <reified T> String.parse(vararg keys: String): T? = parse(this, T::class.java, *keys)

    inline fun <reified T> JSONObject.parse(vararg keys: String): T? = parse(toString(), T::class.java, *keys)

    /**
     * e.g. "2.5" gives 2.5f while null or "abc" give 0f; toNumber also gives 0 for "2.5", since
     * toIntOrNull rejects decimals.
     */
    fun toFloat(str: String?): Float = str?.toFloatOrNull() ?: 0f

    fun toNumber(str: String?): Int = str?.toIntOrNull() ?: 0
}
