package com.gh.zqzs.common.view

import android.annotation.SuppressLint
import android.view.View
import app.ui.LoadingFragment
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.js.DWebView
import com.gh.zqzs.common.js.WebJsBridge
import navigation.BackHandler

/**
 * A web page or H5 game filling the screen: key_data is its URL (FullScreenActivity sets the
 * orientation from key_landscape). The page reaches the app through WebJsBridge.
 */
@Route(path = "intent_full_screen_webview", container = "full_screen_container")
class FullScreenWebViewFragment : LoadingFragment(), BackHandler {
    private lateinit var webView: DWebView

    override fun provideContentView2(): View {
        webView = DWebView(requireContext())
        return webView
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun observeWifiStatus() {
        super.observeWifiStatus()
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptObject(WebJsBridge(this), null)
        webView.loadUrl(arguments?.getString("key_data") ?: "")
    }

    override fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
