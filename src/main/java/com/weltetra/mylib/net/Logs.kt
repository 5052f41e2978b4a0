/*
 * Wraps android.util.Log so that calls write only while debug is true. That flag starts as the
 * app's debug state and can be reassigned at runtime. The Any-tag overloads use the object's
 * simple class name as the tag, and e(Any, String) logs without checking debug.
 */
package com.weltetra.mylib.net

import android.util.Log

import com.blankj.utilcode.util.AppUtils

object Logs {

    var debug = AppUtils.isAppDebug()

    fun printStackTrace(t: Throwable) {
        if (debug) {
            t.printStackTrace()
        }
    }

    fun i(tag: String, text: String) {
        if (debug) {
            Log.i(tag, text)
        }
    }

    fun i(tag: Any, text: String) {
        i(tag.javaClass.simpleName, text)
    }

    fun d(tag: Any, text: String) {
        if (debug) {
            Log.d(tag.javaClass.simpleName, text)
        }
    }

    fun d(tag: String, text: String) {
        if (debug) {
            Log.d(tag, text)
        }
    }

    fun w(tag: String, text: String) {
        if (debug) {
            Log.w(tag, text)
        }
    }

    fun w(tag: Any, text: String) {
        w(tag.javaClass.simpleName, text)
    }

    fun e(tag: String, text: String) {
        if (debug) {
            Log.e(tag, text)
        }
    }

    fun e(tag: Any, text: String) {
        Log.e(tag.javaClass.simpleName, text)
    }
}
