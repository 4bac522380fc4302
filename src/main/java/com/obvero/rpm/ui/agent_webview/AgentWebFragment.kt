package com.obvero.rpm.ui.agent_webview

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.obvero.rpm.databinding.FragmentAgentwebBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A screen that shows a web page (argument "url_key") in an AgentWeb view, with a loading
 * animation while the page signs the user in. Subclasses add their page's callbacks through the
 * middleware hooks and their JavaScript interfaces through [mAgentWeb].
 */
@AndroidEntryPoint
open class AgentWebFragment : Hilt_AgentWebFragment() {

    companion object {
        const val URL_KEY = "url_key"
    }

    private var _binding: FragmentAgentwebBinding? = null
    protected val binding get() = _binding!!

    lateinit var mAgentWeb: AgentWeb

    /** Runs page callbacks (which come on the WebView's JavaScript thread) on the main thread. */
    val deliver = Handler(Looper.getMainLooper())

    /** The WebView and url of each page that finished loading. */
    val isPageLoadedLive = MutableLiveData<Pair<WebView, String>>()

    open fun getMiddlewareWebChrome(): MiddlewareWebChromeBase? = null

    open fun getMiddlewareWebClient(): MiddlewareWebClientBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAgentwebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var builder = AgentWeb.with(this)
            .setAgentWebParent(binding.wvContent, LinearLayout.LayoutParams(-1, -1))
        getMiddlewareWebChrome()?.let { builder = builder.useMiddlewareWebChrome(it) }
        getMiddlewareWebClient()?.let { builder = builder.useMiddlewareWebClient(it) }
        mAgentWeb = builder.createAgentWeb().ready().go(arguments?.getString(URL_KEY))
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        deliver.removeCallbacksAndMessages(null)
        mAgentWeb.webLifeCycle.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    /** Hides the page behind the loading animation (e.g. while a token is checked). */
    fun startLoading() {
        binding.wvContent.visibility = View.GONE
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as? Animatable)?.start()
    }

    /** Asks the page to show its own header (the screen has no native title bar over it). */
    fun showHeader() {
        mAgentWeb.jsAccessEntrace.callJs("if (typeof showHeader == 'function') { showHeader(); }")
    }

    /** The script that signs the page in with the app's session and user (both JSON). */
    fun buildLoginCmd(session: String, user: String): String =
        "if (typeof nativeLogin == 'function') { nativeLogin($session, $user); }"

    /** Called by the page to leave it; by default the host screen closes. */
    @JavascriptInterface
    open fun goHomeTab() {
        deliver.post { activity?.finish() }
    }
}
