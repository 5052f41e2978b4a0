// Stand-in for AgentWeb (not served): the web view client AgentWeb pages use.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
