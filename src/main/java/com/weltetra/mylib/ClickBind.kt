/*
 * Wires click listeners by reflection. For an object that implements ClickListener, the first
 * declared method carrying OnClick receives clicks from every view the object lists, whether by id
 * under root or by direct reference.
 */
package com.weltetra.mylib

import android.view.View
import java.lang.reflect.Method

class ClickBind(private val obj: Any, private val root: View) {

    companion object {
        fun bind(obj: Any, root: View) {
            ClickBind(obj, root).initOnClick()
        }
    }

    fun initOnClick() {
        val clazz = obj.javaClass
        // Objects that do not implement ClickListener, or that lack an OnClick method, get no
        // listeners bound.
        if (obj is ClickListener) {
            val methods = clazz.declaredMethods
            val method =
                methods.firstOrNull { it.getAnnotation(OnClick::class.java) != null }
            if (method != null) {
                bindClick(method, obj.clickIds())
                bindClick(method, obj.clickView())
            }
        }
    }

    private fun bindClick(method: Method, views: Array<View>) {
        val listener = View.OnClickListener {
            method.isAccessible = true
            // The method must accept the clicked View as its single argument.
            method.invoke(obj, it)
        }
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    private fun bindClick(method: Method, views: IntArray) {
        val listener = View.OnClickListener {
            method.isAccessible = true
            method.invoke(obj, it)
        }
        for (view in views) {
            // Ids not found under root are skipped silently.
            root.findViewById<View>(view)?.setOnClickListener(listener)
        }
    }
}
