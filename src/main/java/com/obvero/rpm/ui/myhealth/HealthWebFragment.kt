/*
 * Shows a web page inside the inherited mAgentWeb browser and signs the page in with the app's own
 * session. Each resume loads targetUrl. The chrome client marks consent signed once a page under
 * targetUrl loads with a query string. The web client posts each finished page to
 * isPageLoadedLive. The observer set up in onViewCreated then compares the page's stored token
 * with userAuth's token. If they differ it hides the page behind a loading animation and calls a
 * login script built from the session and user, and once they match it shows the page again.
 */
package com.obvero.rpm.ui.myhealth

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.helper.MiddlewareChromeClient
import com.obvero.rpm.helper.MiddlewareWebViewClient
import com.obvero.rpm.helper.extension.safeNavigate
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class HealthWebFragment : Hilt_HealthWebFragment() {
    private val targetUrl = "https://myhealth.example"
    /**
     * Loading here rather than once means every return to the fragment reloads the page, which
     * fires onPageFinished and repeats the token check.
     */
    override fun onResume() {
        super.onResume()
        mAgentWeb.urlLoader.loadUrl(targetUrl)
    }

    override fun getMiddlewareWebChrome(): MiddlewareWebChromeBase? {
        return object : MiddlewareChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                if (userAuth.isConsentPending() && view.url!!.startsWith("$targetUrl/?")) {
                    Timber.i("setIsConsentSigned active: %s", view.url)
                    userAuth.setIsConsentSigned(true)
                }
            }
        }
    }

    override fun getMiddlewareWebClient(): MiddlewareWebClientBase? {
        return object : MiddlewareWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // postValue delivers the pair on the main thread, where the observer registered in
                // onViewCreated runs the token check.
                isPageLoadedLive.postValue(Pair(view, url))
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only main-frame failures reach the base handling; sub-resource errors and errors
                // with code -1 are dropped without any handling.
                if (request.isForMainFrame() && error.errorCode != -1) {
                    super.onReceivedError(view, request, error)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page scripts can reach this fragment as the global object "android".
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", this)

        isPageLoadedLive.observe(viewLifecycleOwner) { view ->
            (view.first as WebView).evaluateJavascript(
                "window.localStorage.setItem('webviewMode','1');"
            ,
                null
            )

            // callback receives the stored session token, if any
            val getTokenJs = "try { (window.localStorage.getItem(\"session\") && JSON.parse(window.localStorage.getItem(\"session\")).token) } catch (e) {}"
            // res is the script result encoded as JSON, for example "\"abc\"" or "null". A
            // contains test therefore still matches a token wrapped in quotes.
            view.first.evaluateJavascript(getTokenJs) { res ->
                if (!res.contains(userAuth.getToken()!!)) {
                    val session = userAuth.userSession()!!.toString()
                    val user = userAuth.user()!!.toString()
                    binding.wvContent.visibility = View.GONE
                    binding.animLoading.visibility = View.VISIBLE
                    (binding.animLoading.drawable as Animatable).start()
                    Timber.i("quickCall nativeLogin")
                    val cmd = buildLoginCmd(session, user)
                    mAgentWeb.jsAccessEntrace.callJs(cmd)
                } else if (binding.wvContent.visibility != View.VISIBLE) {
                    binding.wvContent.visibility = View.VISIBLE
                    (binding.animLoading.drawable as Animatable).stop()
                    binding.animLoading.visibility = View.GONE
                }
            }

            // evaluateJavascript returns before its callback runs, so the header is shown on every
            // page finish, whatever the token branch.
            showHeader()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        isPageLoadedLive.removeObservers(this)
    }

    override fun goHomeTab() {
        findNavController().safeNavigate(R.id.action_myhealth_to_homeFragment)
    }
}
