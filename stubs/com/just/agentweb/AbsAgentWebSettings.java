// Stand-in for AgentWeb (not served): the settings of the WebView an AgentWeb builds; JavaScript
// and DOM storage are on, since pages call the app through a JavaScript interface.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    void bind(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /** Null until the AgentWeb using these settings is created. */
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
