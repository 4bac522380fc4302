/*
 * Stand-in for com.just.agentweb.MiddlewareWebClientBase (the AgentWeb library, served only from
 * JitPack). A WebViewClient that passes each callback on to the next client in the chain, so
 * subclasses override a callback and call super to keep it flowing.
 */
package com.just.agentweb

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class MiddlewareWebClientBase : WebViewClient() {

    internal var next: WebViewClient? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        next?.shouldOverrideUrlLoading(view, request) ?: false

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        next?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }
}
