/*
 * Stand-in for com.just.agentweb.MiddlewareWebChromeBase (the AgentWeb library, served only from
 * JitPack). A WebChromeClient that passes each callback on to the next client in the chain, so
 * subclasses override a callback and call super to keep it flowing.
 */
package com.just.agentweb

import android.webkit.WebChromeClient
import android.webkit.WebView

open class MiddlewareWebChromeBase : WebChromeClient() {

    internal var next: WebChromeClient? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        next?.onReceivedTitle(view, title)
    }
}
