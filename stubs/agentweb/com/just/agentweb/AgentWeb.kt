/*
 * Stand-in for com.just.agentweb.AgentWeb (the AgentWeb library, served only from JitPack), over
 * android.webkit.WebView. AgentWeb.with(fragment).setAgentWebParent(parent, params)
 * .useMiddlewareWebChrome(c).useMiddlewareWebClient(c).go(url) adds a JavaScript-enabled WebView
 * to the parent, hooks the middleware clients in front of the plain platform clients and loads
 * the URL. urlLoader, jsInterfaceHolder and jsAccessEntrace load pages, add JavaScript interfaces
 * and run scripts on that WebView; webLifeCycle pauses, resumes and destroys it with its screen.
 */
package com.just.agentweb

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class AgentWeb private constructor(val webView: WebView) {

    fun interface UrlLoader {
        fun loadUrl(url: String)
    }

    fun interface JsInterfaceHolder {
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder
    }

    fun interface JsAccessEntrace {
        fun callJs(js: String)
    }

    val urlLoader = UrlLoader { webView.loadUrl(it) }

    @SuppressLint("JavascriptInterface")
    val jsInterfaceHolder: JsInterfaceHolder = object : JsInterfaceHolder {
        override fun addJavaObject(name: String, obj: Any): JsInterfaceHolder {
            webView.addJavascriptInterface(obj, name)
            return this
        }
    }

    val jsAccessEntrace = JsAccessEntrace { webView.evaluateJavascript(it, null) }

    interface WebLifeCycle {
        fun onResume()
        fun onPause()
        fun onDestroy()
    }

    val webLifeCycle = object : WebLifeCycle {
        override fun onResume() = webView.onResume()
        override fun onPause() = webView.onPause()
        override fun onDestroy() = webView.destroy()
    }

    class Builder internal constructor(private val fragment: Fragment) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var chrome: MiddlewareWebChromeBase? = null
        private var client: MiddlewareWebClientBase? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams?): Builder =
            apply { this.parent = parent; this.params = params }

        fun useMiddlewareWebChrome(chrome: MiddlewareWebChromeBase?): Builder = apply { this.chrome = chrome }

        fun useMiddlewareWebClient(client: MiddlewareWebClientBase?): Builder = apply { this.client = client }

        /** The web view is made by go(); these two steps of the library's chain have nothing to do here. */
        fun createAgentWeb(): Builder = this

        fun ready(): Builder = this

        @SuppressLint("SetJavaScriptEnabled")
        fun go(url: String?): AgentWeb {
            val webView = WebView(fragment.requireContext())
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            val plainChrome = WebChromeClient()
            val plainClient = WebViewClient()
            chrome?.next = plainChrome
            client?.next = plainClient
            webView.webChromeClient = chrome ?: plainChrome
            webView.webViewClient = client ?: plainClient
            parent?.addView(
                webView,
                params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            if (!url.isNullOrEmpty()) webView.loadUrl(url)
            return AgentWeb(webView)
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
