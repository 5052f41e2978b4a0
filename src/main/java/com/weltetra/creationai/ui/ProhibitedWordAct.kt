/*
 * Hosts one fragment in the shared frame layout, chosen by the routed type argument. A type of -1
 * shows CheckFrag. Any other value shows ProhibitedWordFrag, which gets the type, the text and
 * home set to false.
 */
package com.weltetra.creationai.ui

import androidx.collection.ArrayMap
import com.weltetra.creationai.ui.frag.CheckFrag
import com.weltetra.creationai.ui.frag.ProhibitedWordFrag
import com.weltetra.mylib.R
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.instance
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.FLActivity
import com.blankj.utilcode.util.FragmentUtils

/**
 * 违禁词
 */
class ProhibitedWordAct : FLActivity() {
    /**
     * Filled from the route arguments. It defaults to 0, so the word fragment is shown when no
     * type is passed.
     */
    @RouterArg
    private var type = 0

    @RouterArg
    private var txt = ""

    override fun initView() {
        super.initView()
        if (type == -1) {
            FragmentUtils.add(
                supportFragmentManager,
                CheckFrag::class.java.instance<CheckFrag>(), R.id.frameLayout
            )
        } else {
            FragmentUtils.add(
                supportFragmentManager,
                ProhibitedWordFrag::class.java.instance<ProhibitedWordFrag>(
                    mutableMapOf("type" to type, "txt" to txt, "home" to false)
                ),
                R.id.frameLayout
            )
        }
    }

    companion object{
        /**
         * A null txt is stored as an empty string, so the routed txt field is never null.
         */
        fun start(type:Int,txt:String?=null){
            ProhibitedWordAct::class.java.start(ArrayMap<String, Any>().apply {
                put("type", type)
                put("txt", txt ?: "")
            })
        }
    }
}
