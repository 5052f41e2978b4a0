/*
 * A ViewBinding with no layout: each getRoot() call returns a new empty View created on the top
 * activity.
 */
package com.weltetra.mylib.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils

class NoneViewBinding : ViewBinding{
    override fun getRoot(): View {
        return View(ActivityUtils.getTopActivity())
    }

}
