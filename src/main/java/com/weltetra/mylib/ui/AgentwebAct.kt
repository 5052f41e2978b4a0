/*
 * Shows a web page in an AgentWeb view, driven by a WebConfig that arrives in the launching intent
 * under the "config" extra. The companion's start methods build that config and open the activity
 * over the top activity. initObj reads the config, and initView then sets the action bar title and
 * calls initWeb, which loads content in the way the config's type selects. The lateinit agentWeb
 * is assigned in initWeb and used by the back button, key handling and the lifecycle overrides, so
 * those rely on initWeb having run. Titles from the page replace the bar title only when the
 * config gives none.
 */
package com.weltetra.mylib.ui

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.weltetra.mylib.databinding.ActAgentwebBinding
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.net.NetConfig
import com.weltetra.mylib.widget.WActionBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.parcelize.Parcelize
import java.util.Locale

class AgentwebAct : BaseActivity<ActAgentwebBinding>() {


    private lateinit var agentWeb: AgentWeb

    /**
     * Null when the intent has no "config" extra; then the when in initWeb matches no branch, and
     * nothing is loaded.
     */
    private var webConfig: WebConfig? = null

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            when {
                // Only a config without a title lets the page title through, and titles containing
                // "tt" or "HH" are ignored, which leaves the current title in place.
                StringUtils.isEmpty(webConfig?.title) -> {
                    if (title.contains("tt") || title.contains("HH")) {
                        return
                    }
                    viewBind.actionBar.setTitle(title)
                    viewBind.actionBar.titleTv?.setPadding(SizeUtils.dp2px(40f), 0, SizeUtils.dp2px(40f), 0)
                }
            }
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {

    }

    override fun initObj() {
        webConfig = intent.getParcelableExtra("config")
    }

    private fun getUrl(): String {
        var url = webConfig?.url
        if (StringUtils.isEmpty(url) || !url!!.lowercase(Locale.getDefault()).startsWith("http")) {
            url = NetConfig.instance?.url() + url
        }
        if (!url.contains("appKey") && isServerUrl(url, NetConfig.instance?.url())) {
            url += if (url.contains("?")) {
                "&appKey=" + NetConfig.instance?.token()
            } else {
                "?appKey=" + NetConfig.instance?.token()
            }
        }
        // the appKey value is a token and is kept out of the log
        Logs.i(this@AgentwebAct, "url:" + url.substringBefore("appKey="))
        return url
    }

    /**
     * Hosts are compared case-insensitively; a null base or a URL with no host gives false, so
     * such URLs never get the key.
     */
    private fun isServerUrl(url: String, base: String?): Boolean {
        if (base == null) return false
        val host = Uri.parse(url).host ?: return false
        return host.equals(Uri.parse(base).host, ignoreCase = true)
    }

    override fun initView() {
        super.initView()
        viewBind.actionBar.setTitle(webConfig?.title)
        // The left bar button first steps back in the web history and closes the activity only
        // when there is nothing to go back to.
        viewBind.actionBar.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener {
            if (!agentWeb.back()) {
                finish()
            }
        }
        initWeb()
    }

    private fun initWeb() {
        val baseSetting = AbsAgentWebSettings.getInstance()
        val aw =
            AgentWeb.with(this).setAgentWebParent(viewBind.webContent, FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator().setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(baseSetting)
                .createAgentWeb()
                .ready().get()
        agentWeb = aw
        // PDF pages get a wide viewport and pinch zoom with the on-screen zoom controls hidden;
        // this changes the same settings instance that was handed to the builder.
        if (webConfig != null && webConfig!!.type == WebBuilder.PDF) {
            baseSetting.webSettings.useWideViewPort = true
            baseSetting.webSettings.builtInZoomControls = true
            baseSetting.webSettings.setSupportZoom(true)
            baseSetting.webSettings.displayZoomControls = false
        }
        when (webConfig?.type) {
            WebBuilder.URL -> {
                val url = getUrl()
                aw.getUrlLoader().loadUrl(url)
            }

            WebBuilder.DATA -> {
                // Missing data loads an empty HTML page.
                val data = webConfig?.data ?: ""
                aw.urlLoader.loadData(data, "text/html", "utf-8")
            }

            WebBuilder.ASSETS -> {
                // The URL is loaded unchanged, with no base prefix or appKey.
                aw.urlLoader.loadUrl(webConfig?.url)
            }

            WebBuilder.PDF -> {
                // The config's url becomes the query string of a bundled viewer page.
                aw.urlLoader.loadUrl("file:///android_asset/pdf/index.html?" + webConfig?.url)
            }
        }
        // Page scripts reach AndroidInterface as "obj", for example obj.alert(msg).
        aw.jsInterfaceHolder.addJavaObject("obj", AndroidInterface(this))
    }


    /**
     * type is matched against the WebBuilder constants in initWeb; data is read only for the DATA
     * type.
     */
    @Parcelize
    class WebConfig(val url: String, var title: String?, var type: Int, var data: String? = null) :
        Parcelable

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    /**
     * AgentWeb sees key events first, and only the ones it does not handle reach the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {


        /**
         * When isData is true, the string is HTML content, passed both as the url and as the data.
         */
        fun start(url: String, isData: Boolean = false) {
            val builder = WebBuilder.url(url).type(if (isData) WebBuilder.DATA else WebBuilder.URL)
            if (isData) builder.data(url)
            start(builder.build())
        }

        fun start(config: WebConfig) {
            val intent = Intent(ActivityUtils.getTopActivity(), AgentwebAct::class.java)
            intent.putExtra("config", config)
            ActivityUtils.startActivity(intent)
        }
    }
}
