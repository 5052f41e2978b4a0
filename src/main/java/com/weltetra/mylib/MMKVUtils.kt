/*
 * Wraps MMKV's default instance in one-line typed reads and writes. init must run once, before any
 * other call, because every member goes through MMKV.defaultMMKV(). Writes pick an encode overload
 * from the value's runtime type. Generic reads pick a decoder from the reified type parameter.
 * Named readers such as int or string cover each type with and without a default value.
 */
package com.weltetra.mylib

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MMKVUtils {

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    private fun defaultMMKV() = MMKV.defaultMMKV()

    fun put(key: String, value: Any) = MMKV.defaultMMKV().put(key,value)

    fun put(key: String, value: Set<String>): Boolean = defaultMMKV().encode(key, value)

    /**
     * The branch is chosen by the runtime type of value. Any other type stores nothing and returns
     * false, including a set whose static type is Any.
     */
    fun MMKV.put(key: String, value: Any) = when (value) {
        is String -> encode(key, value)
        is Int -> encode(key, value)
        is Boolean -> encode(key, value)
        is Long -> encode(key, value)
        is Float -> encode(key, value)
        is Double -> encode(key, value)
        is Parcelable -> encode(key, value)
        else -> false
    }

    /**
     * The branch is chosen by comparing T's class. A type outside the listed ones, such as a
     * Parcelable, returns null without reading.
     */
    inline fun <reified T> MMKV.get(key: String): T? = when (T::class) {
        String::class -> decodeString(key) as? T
        Boolean::class -> decodeBool(key) as? T
        Int::class -> decodeInt(key) as? T
        Float::class -> decodeFloat(key) as? T
        Long::class -> decodeLong(key) as? T
        Double::class -> decodeDouble(key) as? T
        else -> null
    }


    /**
     * A public inline function may only call public members, so this goes through string(), int()
     * and the other readers rather than the private defaultMMKV(). For get<Int>("k") the result is
     * never null, because int() returns a non-null Int.
     */
    inline fun <reified T> get(key: String): T? = when (T::class) {
        String::class -> string(key) as? T
        Boolean::class -> bool(key) as? T
        Int::class -> int(key) as? T
        Float::class -> float(key) as? T
        Long::class -> long(key) as? T
        Double::class -> double(key) as? T
        else -> null
    }

    /**
     * This reads directly from the default instance, and returns null when the key holds no value.
     */
    inline fun <reified T : Parcelable> getObj(key: String): Parcelable? = MMKV.defaultMMKV().decodeParcelable(key, T::class.java)

    fun stringSet(key: String): Set<String>? = defaultMMKV().decodeStringSet(key)

    fun string(key: String): String? = defaultMMKV().decodeString(key)

    /**
     * With a default value, decodeString returns that default when the key is absent.
     */
    fun string(key: String, defaultValue: String): String = defaultMMKV().decodeString(key, defaultValue)!!

    fun int(key: String): Int = defaultMMKV().decodeInt(key)

    fun int(key: String, defaultValue: Int): Int = defaultMMKV().decodeInt(key, defaultValue)

    fun float(key: String): Float = defaultMMKV().decodeFloat(key)

    fun float(key: String, defaultValue: Float): Float = defaultMMKV().decodeFloat(key, defaultValue)

    fun double(key: String): Double = defaultMMKV().decodeDouble(key)

    fun double(key: String, defaultValue: Double): Double = defaultMMKV().decodeDouble(key, defaultValue)

    fun bool(key: String): Boolean = defaultMMKV().decodeBool(key)

    fun bool(key: String, defaultValue: Boolean): Boolean = defaultMMKV().decodeBool(key, defaultValue)

    fun long(key: String): Long = defaultMMKV().decodeLong(key)

    fun long(key: String, defaultValue: Long): Long = defaultMMKV().decodeLong(key, defaultValue)

    fun <T : Parcelable?> obj(key: String, tClass: Class<T>): Parcelable? =
        defaultMMKV().decodeParcelable(key, tClass)

    fun <T : Parcelable> obj(key: String, tClass: Class<T>, defaultValue: T): Parcelable =
        defaultMMKV().decodeParcelable(key, tClass, defaultValue)!!

    /**
     * This wipes every key in the default instance, not only those written through this object.
     */
    fun clear() = defaultMMKV().clearAll()

    fun remove(key: String) = defaultMMKV().removeValueForKey(key)

}
