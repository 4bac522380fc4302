/*
 * Stand-in for com.just.agentweb.MiddlewareWebChromeBase (the AgentWeb library, served only from
 * JitPack). A WebChromeClient that passes each callback on to the next client in the chain, so
 * subclasses override a callback and call super to keep it flowing.
 */
package com.just.agentweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {

    private WebChromeClient next;

    void setNext(WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }
}
