/*
 * Connects a Dexcom account by running the portal's web login inside a WebView and then polling
 * for the new connection. The fragment loads the portal login page with a redirect. It hides
 * portal pages while showing the external sign-in pages, and it runs a login script when the
 * page's stored session token does not contain the app's token. When the WebView reaches the code
 * redirect, a five-second poll fetches connected accounts until one created after the flow started
 * appears. It then registers that account as a local device and pops back to device management.
 * Error redirects, failures and a one-minute timeout show an error dialog that pops back the same
 * way.
 */
package com.obvero.rpm.ui.connect_dexcom

import android.app.Dialog
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.Navigation
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.databinding.FragmentDexcomConnectBinding
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.helper.DisableHorizontalScroll
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.toThrowable
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class DexcomConnectFragment : Hilt_DexcomConnectFragment() {
    private var binding: FragmentDexcomConnectBinding? = null

    @Inject
    lateinit var repository: HealthDeviceRepository

    /**
     * Holds the polling subscription so onDestroyView can dispose of it along with the view.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept so onPageFinished and onDestroyView can dismiss it; the first finished non-portal page
     * is what dismisses it.
     */
    private var spotsDialog: Dialog? = null
    /**
     * Progress shown as "N/100"; it rises by 12 on each poll tick and is never reset.
     */
    private var tick = 0
    /**
     * Start time of this flow, set in triggerAuthenticateFlow; startIntervalCheck needs it to be
     * set, because the poll filter dereferences it.
     */
    private var time: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDexcomConnectBinding.inflate(inflater, container, false)
        // JavaScript and DOM storage are needed by the login pages and for reading the session
        // from localStorage in onPageFinished.
        binding!!.wvContent.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            setSupportZoom(false)
        }
        binding!!.wvContent.isVerticalScrollBarEnabled = false
        binding!!.wvContent.isHorizontalScrollBarEnabled = false
        binding!!.wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding!!.wvContent.setOnTouchListener(DisableHorizontalScroll())
        spotsDialog = CoreLoadingDialog.load(requireContext())
        binding!!.wvContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                Timber.i("load: %s", request.url)
                // A portal redirect carrying a code marks a finished sign-in. Polling starts, and
                // the WebView loads the URL itself; returning true cancels the original
                // navigation.
                if (request.url.toString().startsWith("https://portal.example/oauth2/dexcom?code=")) {
                    // poll for the connection status
                    startIntervalCheck()
                    // let it load
                    view.loadUrl(request.url.toString())
                    return true
                }
                if (request.url.toString().startsWith("https://portal.example/oauth2/dexcom?error=")) {
                    // The error dialog opens, but returning false still lets the WebView load the
                    // error page behind it.
                    handleDexcomError(Throwable("Access denied"))
                    return false
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // hide web that interferes with our display
                if (url.startsWith("https://portal.example")) {
                    // Portal pages stay invisible so that only the external sign-in pages are
                    // seen; only non-portal pages make the view visible and dismiss the loading
                    // dialog.
                    view.visibility = View.INVISIBLE
                } else {
                    view.visibility = View.VISIBLE
                    spotsDialog!!.dismiss()
                }
                // inject a style that narrows the form inputs
                val removeTop = "var style = document.createElement('style'); style.innerHTML = '%s'; document.head.appendChild(style);"
                val removeMin = ".form-group input{width:200px !important;}"
                // The CSS rule is formatted into the script, so every finished page gets form
                // inputs fixed at 200px wide.
                view.evaluateJavascript(StringHelper.format(removeTop, removeMin), null)
                if (isPortalUrl(url)) {
                    // The callback gets the expression's result as a JSON string: "null" when no
                    // session is stored, or the quoted token. The contains() check therefore finds
                    // the app's token inside the quotes. Re-checking view.url skips the login
                    // script if the page has already left the portal.
                    view.evaluateJavascript("try { (window.localStorage.getItem(\"session\") && JSON.parse(window.localStorage.getItem(\"session\")).token) } catch (e) {}") { res ->
                        // condition to trigger login js
                        if (!res.contains(userAuth.token!!) && isPortalUrl(view.url)) {
                            // js that triggers webview to login
                            val js = userAuth.loginScript()
                            Timber.d("trigger login js: %s", js)
                            view.loadUrl(js)
                        }
                    }
                }
                super.onPageFinished(view, url)
            }
        }
        triggerAuthenticateFlow()
        return binding!!.root
    }

    private fun startIntervalCheck() {
        binding!!.wvContent.visibility = View.INVISIBLE
        binding!!.vLoading.visibility = View.VISIBLE
        (binding!!.vLoading.drawable as Animatable).start()
        binding!!.tvStatus.visibility = View.VISIBLE
        binding!!.tvMessage.visibility = View.VISIBLE
        // The interval first emits after 5 s, then every 5 s. Each tick updates the counter on the
        // main thread and then requests the connected accounts. After 5 ticks (25 s), the status
        // reads "60/100".
        val disposable = Observable.interval(5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                tick += 12
                binding!!.tvStatus.text = StringHelper.format("%d/100", tick)
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // flatMap does not cancel earlier requests, so answers from several ticks can
                // overlap; firstOrError takes whichever matching account arrives first.
                remoteUserRepository.getConnectedAccount().subscribeOn(Schedulers.io())
            }
            .flatMap { t ->
                Observable.fromIterable(t.data)
            }
            .filter {
                // Only a connected dexcom account created after time passes, so an older existing
                // connection cannot end the poll. The timeout below fails the chain if nothing
                // passes within one minute, and handleDexcomError reports that failure.
                it.status == "connected"
                        && it.service == "dexcom"
                        && it.createdAt > time!!.time
            }
            .timeout(1, TimeUnit.MINUTES)
            .firstOrError()
            .map { DeviceModelDetector.buildDexcomDevice(it.id, userAuth.userId()) }
            .flatMap { repository.addNewDevice(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failed addNewDevice response has its error body turned into a Throwable; if
                // that body is null, no dialog appears, because handleDexcomError returns early on
                // null.
                if (it.isSuccessful) {
                    Toasty.success(requireContext(), getString(R.string.add_device_success)).show()
                    // Pops back to the device management destination and keeps it on the stack,
                    // since inclusive is false.
                    Navigation.findNavController(binding!!.root).popBackStack(R.id.navigation_device_management, false)
                } else {
                    handleDexcomError(it.errorBody()?.toThrowable())
                }
            }) {
                handleDexcomError(it)
            }
        compositeDisposable.add(disposable)
    }

    private fun isPortalUrl(url: String?): Boolean {
        // Null counts as not a portal URL; view.url can be null when the callback runs.
        url ?: return false
        val uri = Uri.parse(url)
        // The scheme and the exact host must both match, so http pages and subdomains do not count
        // as portal pages.
        return uri.scheme == "https" && uri.host == "portal.example"
    }

    private fun handleDexcomError(e: Throwable?) {
        // A null error, such as a failed response without a body, is dropped with no log and no
        // dialog.
        e ?: return
        Timber.e(e, "connect dexcom error")
        SimpleAlertDialog.error(requireActivity(), getString(R.string.connection_failed))
            .onDismiss {
                // The flow is left only after the user dismisses the dialog.
                Navigation.findNavController(binding!!.root).popBackStack(R.id.navigation_device_management, false)
            }.show()
    }

    /**
     * Use the web-based authentication
     */
    private fun triggerAuthenticateFlow() {
        // Recorded before the login page loads, so the poll filter accepts only accounts created
        // during this flow.
        time = Calendar.getInstance().time
        binding!!.wvContent.loadUrl("https://portal.example/login?redirect=/oauth2/dexcom")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreLoadingDialog.dismiss(spotsDialog)
        // The WebView is destroyed before the binding is dropped. clear() then disposes of the
        // poll, so later ticks and results cannot touch the null binding or a detached fragment.
        binding!!.wvContent.destroy()
        binding = null
        compositeDisposable.clear()
    }
}
