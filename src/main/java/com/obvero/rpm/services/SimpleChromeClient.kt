/*
 * Hooks a WebView's load events to log errors and to recover from failed host lookups and lost
 * connectivity. The error text decides whether the page is retried, a settings dialog is shown, or
 * the bundled error page is loaded. Once any page finishes, the progress bar and status text give
 * way to the WebView.
 */
package com.obvero.rpm.services

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.obvero.rpm.R
import com.obvero.rpm.helper.SimpleAlertDialog
import timber.log.Timber

class SimpleChromeClient(
    private val pgbLoading: ProgressBar,
    private val tvWebViewStatus: TextView
) : WebViewClient() {

    /**
     * Set on the first main-frame name-resolution failure and not cleared in this class, so every
     * later such failure seen by this client goes straight to the error page.
     */
    private var nameNotResolvedReloaded = false

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.i("onReceivedError err=%s %s", error.description, request.url);
        // Matching is done on the description text, not the numeric error code; the code is only
        // passed on to the error page in its query string.
        val desc = error.description.toString()
        if (desc.contains("ERR_NAME_NOT_RESOLVED")) {
            // Reloads the whole page in the WebView once when the page itself fails; after that the
            // bundled error page is shown. Subresource failures are left to the default handling.
            if (request.isForMainFrame) {
                if (!nameNotResolvedReloaded) {
                    nameNotResolvedReloaded = true
                    view.reload()
                } else {
                    view.loadUrl(
                        "file:///android_asset/custom_wv_error.html?errorCode=${error.errorCode}&errorDescription=${error.description}"
                    )
                }
            }
        } else if (desc.contains("ERR_INTERNET_DISCONNECTED") ) {
            // Unlike the name-resolution case, this branch has no main-frame check, so subresource
            // failures also show the dialog, and one page load may show it more than once.
            val context = view.context;
            showInternetDisconnectedDialog(context)
            view.loadUrl(
                "file:///android_asset/custom_wv_error.html?errorCode=${error.errorCode}&errorDescription=${error.description}"
            )
        }
        super.onReceivedError(view,request,error)
    }

    private fun showInternetDisconnectedDialog(context: Context) {

        val builder: SimpleAlertDialog.Builder =  SimpleAlertDialog.warning(context ,  context.getString(R.string.internet_connection_required))

        builder.setTitle(context.getString(R.string.application_message_dialog_title))
            .setPositiveButton(
                    context.resources.getString(R.string.go_settings)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            .show()

    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        Timber.i("onReceivedHttpError err=%s", errorResponse.reasonPhrase);
        super.onReceivedHttpError(view,request,errorResponse)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.i("onPageFinished url=%s",url)
        // Runs after every page finish, including the bundled error page, so the error page also
        // replaces the spinner.
        pgbLoading.visibility = View.GONE
        tvWebViewStatus.visibility = View.GONE
        view.visibility = View.VISIBLE
        super.onPageFinished(view, url)
    }

}
