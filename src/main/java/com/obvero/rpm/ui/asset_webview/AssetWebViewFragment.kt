package com.obvero.rpm.ui.asset_webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.obvero.rpm.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentWebviewBinding
import com.obvero.rpm.services.SimpleChromeClient
import timber.log.Timber

@AndroidEntryPoint
class AssetWebViewFragment : BaseFragment() {

    private var binding: FragmentWebviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)

        binding = FragmentWebviewBinding.bind(view)

        // The URL and title come from the hosting activity's intent, not from fragment arguments.
        val webUrl: String? = requireActivity().intent.getStringExtra("asset_url")
        // With no URL, navigate back and return the bare view, leaving the WebView unconfigured.
        if (webUrl.isNullOrEmpty()) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return view
        }
        val title: String? = requireActivity().intent.getStringExtra("activity_title")
        requireActivity().title = title
        binding!!.run {

            val simpleChromeClient = SimpleChromeClient(pgbLoading, tvWebViewStatus)

            val webSetting = wvContent.settings
            webSetting.javaScriptEnabled = true
            webSetting.allowContentAccess = true         // content URL access
            webSetting.cacheMode = WebSettings.LOAD_DEFAULT   // default cache behaviour
            webSetting.domStorageEnabled = true          // using javascript localstorage
            webSetting.loadsImagesAutomatically = true   // enable load images
            webSetting.setSupportZoom(false)             // disable zoom function
            // This replaces the whole default user agent string, not just part of it.
            webSetting.userAgentString = "Android WebView"      // user agent sent to the web server

            wvContent.setWebViewClient(simpleChromeClient)
            wvContent.isHorizontalScrollBarEnabled = false

            loadPage(webUrl)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy the WebView before dropping the binding so it does not outlive the view. The
        // early-return path still sets binding, so the !! holds.
        binding!!.wvContent.destroy()
        binding = null
    }

    private fun loadPage(url: String?) {
        Timber.i("loadPage: %s", url)

        binding!!.run {
            pgbLoading.visibility = View.VISIBLE
            tvWebViewStatus.visibility = View.VISIBLE

            // The page stays hidden behind the progress bar and status text, which were handed to
            // SimpleChromeClient above.
            wvContent.visibility = View.GONE

            wvContent.loadUrl(url!!)
        }
    }

    companion object {
        const val CODE = "AssetWebViewFragment"
    }

}
