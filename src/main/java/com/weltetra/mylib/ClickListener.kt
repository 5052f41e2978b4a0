/*
 * Lists the views, by id and by reference, whose clicks ClickBind routes to an OnClick method.
 */
package com.weltetra.mylib

import android.view.View

interface ClickListener {
    fun clickIds(): IntArray

    fun clickView(): Array<View>
}
