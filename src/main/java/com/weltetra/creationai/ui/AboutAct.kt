/*
 * Screen that shows the app name, the version prefixed with "V ", and an optional HTML text passed
 * in as a router argument; loading data logs a visit.
 */
package com.weltetra.creationai.ui

import android.text.Html
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActAboutBinding
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.ui.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils

class AboutAct : BaseActivity<ActAboutBinding>() {
    @RouterArg
    private var aboutUs:String=""
    override fun initView() {
        super.initView()
        viewBind.name.text = AppUtils.getAppName()
        viewBind.version.text="V "+AppUtils.getAppVersionName()
        // An empty argument leaves the html view untouched, so the layout's own text stays.
        if (!StringUtils.isEmpty(aboutUs)){
            viewBind.html.text= Html.fromHtml(aboutUs)
        }
    }

    override fun loadData() {
        super.loadData()
        Utils.postLog("关于我们")
    }



}
