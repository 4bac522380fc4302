/*
 * Runs a bundled web flow inside a WebView and links it to native code in both directions. The
 * page URL comes from the url_key argument, or else from DMPVersionControl using the view model's
 * keyPage. When a page finishes, data is pushed into it by running guarded JavaScript calls,
 * chosen by substrings of the finished URL. The page calls back through the methods exposed as
 * "android". Each of them posts its work to the main-thread handler, then updates the
 * activity-scoped view models, navigates, or finishes the activity. LiveData observers set up in
 * loadData drive the spinner, forward submission results to the page, and close the screen once a
 * reminder is stored.
 */
package com.obvero.rpm.ui.dmp

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.DmpSelectResponse
import com.obvero.rpm.data.api.request.DmpSurvey
import com.obvero.rpm.data.api.request.DmpWebReminder
import com.obvero.rpm.data.api.request.PreConditionResponseModel
import com.obvero.rpm.data.api.request.SendVitalSignDeviceModel
import com.obvero.rpm.data.api.request.SubmittedInfo
import com.obvero.rpm.data.api.request.UserInfoForDmp
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.databinding.FragmentDmpWebviewBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.exceptions.NoInternetConnection
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.UnitConverter
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@AndroidEntryPoint
class DmpLocalWebFragment : Hilt_DmpLocalWebFragment() {

    override val isUseTextToSpeak = true

    /**
     * Both view models are scoped to the activity, so the device list screen and any other
     * instance of this fragment read and write the same keyPage, selection, pre-condition and
     * review state.
     */
    private val submitDataViewModel by activityViewModels<DmpSubmitDataViewModel>()
    private val shareViewModel by activityViewModels<DmpShareDataViewModel>()

    /**
     * Valid only between initView and onDestroyView; calling it outside that window throws, which
     * is why callJs reads _binding instead.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDmpWebviewBinding? = null
    private val deliver = Handler(Looper.getMainLooper())

    /**
     * Kept so the OK button can unregister itself before the activity finishes.
     */
    var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so while the fragment is started every
        // back press shows the exit confirmation instead of popping the stack.
        callback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                handleBackPress()
            }
    }

    private fun handleBackPress() {
        // Cancel just closes the dialog; OK leaves the whole flow by finishing the activity rather
        // than returning to an earlier screen.
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok)) { dialog, _ ->
                callback?.remove()
                dialog.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpWebviewBinding.inflate(inflater, container, false)
        // initWebView reads the binding, so inflation must come first.
        initWebView()
        return binding.root
    }

    override fun loadData() {
        requireActivity().title = getString(R.string.dmp_activity_title)
        val url = getUrl()
        // On the pre-condition page the title names the device type being processed; with no
        // device or a null type the generic title set above remains.
        if (url.contains("pre-condition-measure.html")) {
            shareViewModel.processingDevice?.let {
                val deviceType = it.type ?: return@let
                requireActivity().title = getString(HardwareMapper.getTypeDescription(deviceType))
            }
        } else {
            val dmpTitle = dmpTitle(submitDataViewModel.getCurrentDmp())
            if (dmpTitle != null) {
                requireActivity().title = dmpTitle
            }
        }

        submitDataViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                startLoading()
            } else {
                stopLoading()
            }
        }
        // Each submission result, true or false, is passed to the page's onSubmitted callback.
        submitDataViewModel.isSubmittedDataSuccess.observe(viewLifecycleOwner) { isSuccess ->
            callJs(buildJsOnSubmitted(isSuccess))
        }
        submitDataViewModel.error.observe(viewLifecycleOwner) {
            if (it is NoInternetConnection) {
                showWarning(R.string.no_internet_sync_later)
            } else {
                showWarning(R.string.unexpected_error_sync_later)
            }
        }
        // Only a true value reacts: the alarm worker is scheduled before the activity closes.
        shareViewModel.submitReminderSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                LocalAlarmWorker.startOneTimeSetup(requireContext())
                requireActivity().finish()
            }
        }
        // LiveData hands its current value to a new observer, so review data already present in
        // the shared model triggers loadPage as soon as this is registered.
        shareViewModel.allReviewDataReadyLive.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                loadPage()
            }
        }
        // The review page is loaded only after initPostPage fills allReviewDataReadyLive, so the
        // data exists when onPageFinished injects it; every other page loads at once.
        if (url.contains("review-and-edit-vitalsigns.html")) {
            shareViewModel.initPostPage()
        } else {
            loadPage()
        }
    }

    private fun dmpTitle(dmpRecord: DmpRecord?): String? {

        // The lowercased setting key is parsed as JSON. Gson returns null for a null key, and in
        // that case the template title is used instead of the alias's string resource.
        val key = dmpRecord?.dmpSetting?.key?.lowercase()

        val local = Gson().fromJson(key, DmpAliasLocal::class.java)
        return if (local == null) {
            dmpRecord?.dmpSetting?.dmpTemplate?.title
        } else {
            requireContext().getString(local.nameSrc)
        }
    }

    private fun startLoading() {
        // The WebView and the spinner swap visibility; the layout's drawable must implement
        // Animatable for the cast below.
        binding.wvFullpage.visibility = View.GONE
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.wvFullpage.visibility = View.VISIBLE
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    private fun initWebView() {
        // Exposes this fragment to page scripts as window.android, which makes every
        // @JavascriptInterface method below callable from the page.
        binding.wvFullpage.addJavascriptInterface(this, "android")

        binding.wvFullpage.settings.apply {
            loadWithOverviewMode = true
            allowFileAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            setSupportZoom(false)
        }

        binding.wvFullpage.isVerticalScrollBarEnabled = false
        binding.wvFullpage.isHorizontalScrollBarEnabled = false
        // The custom client injects data after each page load and swaps in the local error page.
        binding.wvFullpage.webViewClient = MyWebViewClient()
    }

    private fun loadPage() {
        // getUrl is recomputed here, so the page follows the current keyPage and arguments.
        binding.wvFullpage.loadUrl(getUrl())
    }

    override fun onDestroyView() {
        // remove all observers refer to activity
        submitDataViewModel.loading.removeObservers(viewLifecycleOwner)
        submitDataViewModel.isSubmittedDataSuccess.removeObservers(viewLifecycleOwner)
        shareViewModel.allReviewDataReadyLive.removeObservers(viewLifecycleOwner)
        shareViewModel.submitReminderSuccess.removeObservers(viewLifecycleOwner)
        submitDataViewModel.error.removeObservers(viewLifecycleOwner)
        // Cleared after the observers are removed, so later JavaScript callbacks reach callJs with
        // no view and do nothing.
        _binding = null
        super.onDestroyView()
    }

    inner class MyWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            val target = getUrl()
            // Starts as the view model's keyPage; the checks below replace it with a label that is
            // used only in the log line.
            var step = submitDataViewModel.keyPage
            Timber.tag("LDEV").i("onPageFinished target=$target, keyPage=$step, url=$url")
            // For a keyPage of "x", any finished URL containing "x.html" receives the user's diet
            // plans.
            if (url.contains("$step.html")) {
                // Must sen nativeSendDietReminder at current page
                val reminder = buildNativeSendDietReminder(userAuth.allDietPlans())
                callJs(reminder)
            } else {
                step = ""
            }

            // These checks are independent ifs, so a URL matching several names gets every
            // matching injection, and the last match sets the label.
            if (url.contains("instructions.html")) {
                val code = buildNativeSendInfo()
                callJs(code)
                step = "Instruction"
            }
            // Step is Pre condition page
            if (url.contains("pre-condition-measure.html")) {
                val code = buildNativeSendVitalSignsOfDevice(shareViewModel.getProcessVitalSigns())
                callJs(code)
                step = "pre condition"
            }
            // Step is Review page
            if (url.contains("review-and-edit-vitalsigns.html")) {
                // Reads the LiveData's current value directly; the builder inserts it with its
                // toString, so a null survey reaches the page as null.
                val code = buildNativeSendDMPData(shareViewModel.allReviewDataReadyLive.value)
                callJs(code)
                step = "review"
            }
            if (url.contains("zone-question.html")) {
                step = "zone question"
            }
            if (url.contains("purple.html")) {
                step = "purple"
            }
            if (url.contains("response.html")) {
                step = "response"
            }
            Timber.tag("LDEV").i("step = $step")
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            Timber.tag("LDEV").i("onReceivedError err=%s %s", error.description, request.url)
            val description = error.description.toString()
            // A DNS failure or a lost connection on the main frame swaps in the bundled error
            // page, passing the code and description as query parameters. Every other error gets
            // only the default handling.
            if (request.isForMainFrame && (description.contains("ERR_NAME_NOT_RESOLVED")
                        || description.contains("ERR_INTERNET_DISCONNECTED"))) {
                val url = "file:///android_asset/custom_wv_error.html?errorCode=${error.errorCode}&errorDescription=${error.description}"
                view.loadUrl(url)
            }
            // The default handling still runs after the error page has been requested.
            super.onReceivedError(view, request, error)
        }

    }

    private fun getUrl(): String {
        // The default page depends on the view model's keyPage; a url_key argument, when present,
        // replaces it.
        var url = DMPVersionControl.getAdvancePage(requireContext(), DmpPage.START_PAGE, submitDataViewModel.keyPage)
        val targetUrl = arguments?.getString(URL_KEY)
        if (targetUrl != null) {
            url = targetUrl
        }
        Timber.tag("LDEV").i("getUrl URL = $url")
        return url
    }

    /**
     * \@param  jsCommand:: It's a js function
     */
    private fun callJs(jsCommand: String) {
        Timber.tag("LDEV").i("callJs $jsCommand")
        // Uses _binding, so a call after the view is destroyed is skipped silently; the script's
        // return value is only logged.
        _binding?.wvFullpage?.evaluateJavascript(jsCommand) { res ->
            Timber.tag("LDEV").i("trigger callJs res: $res")
        }
    }

    companion object {
        /**
         * Argument key whose string value overrides the computed start page.
         */
        const val URL_KEY = "url_key"
    }


    /* -------- JavaScript interface -------- */

    @JavascriptInterface
    fun closeWebview() {
        // requireActivity throws once the fragment is detached; that failure is swallowed, so a
        // late close request just does nothing.
        deliver.post {
            try {
                requireActivity().finish()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun receiveDmpSelected(data: String?) {
        Timber.tag("LDEV").i("server receiveDmpSelected $data")
        // Null or empty payloads are dropped before anything is posted, a pattern shared by every
        // data-taking bridge method below.
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                // Parsing, storing and navigation share one try, so malformed JSON leaves the user
                // on the current page with no message.
                val selectedResp = GsonProvider.get().fromJson(
                    data,
                    DmpSelectResponse::class.java
                )
                shareViewModel.setSelectResponse(selectedResp)
                findNavController().safeNavigate(R.id.navigation_device_list)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun receivePreconditionByDevice(data: String?) {
        Timber.tag("LDEV").i("server receivePreconditionByDevice $data")
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                val preConditionResponse = GsonProvider.get().fromJson(data, PreConditionResponseModel::class.java)
                shareViewModel.updatePreConditionResp(preConditionResponse)
                // Fragment result
                setFragmentResult("_pre_condition_request", Bundle())
                findNavController().popBackStack()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun sendReminder(reminderData: String?) {
        Timber.tag("LDEV").i("server sendReminder $reminderData")
        if (reminderData.isNullOrEmpty()) return
        deliver.post {
            try {
                val rm = GsonProvider.get().fromJson(reminderData, DmpWebReminder::class.java)
                val calendar = rm.timeCalendar
                // Only a time strictly in the future is saved; a past or current time closes the
                // activity without storing anything.
                if (calendar.timeInMillis > Calendar.getInstance().timeInMillis) {

                    // The title is the formatted string lowercased and then capitalized, so a
                    // formatted text of "Take MEDS" becomes "Take meds".
                    val reminderEntity = LocalReminderExtendRecord.makeFromLocal(
                        userAuth.userId(),
                        rm.dmpId,
                        rm.dmpAlias,
                        StringUtils.capitalize(getString(R.string.local_reminder, rm.dmpAlias).lowercase()),
                        rm.messsage,
                        false,
                        calendar.time,
                        null
                    )
                    // Saving is asynchronous; success arrives through submitReminderSuccess, which
                    // schedules the alarm worker and closes the activity.
                    shareViewModel.addReminder(reminderEntity)
                } else {
                    Timber.i("The time from server is not valid " + rm.time)
                    requireActivity().finish()
                }

            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun receivedNumberToCall(data: String?) {
        Timber.tag("LDEV").i("server receivedNumberToCall $data")
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                jsReceivedNumberToCall(data)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun isUnauthorized() {
        deliver.post {
            try {
                Timber.tag("LDEV").i("server isUnauthorized")
                // Logout is broadcast on the default EventBus; this fragment does not act on it
                // further.
                EventBus.getDefault().post(LogOutEvent())
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * \@param  number:: Phone numer can call
     */
    private fun jsReceivedNumberToCall(number: String) {
        // Both the bridge method and this helper reject empty input, so the dialog never shows
        // without a number.
        if (number.isEmpty()) return

        SimpleAlertDialog.warning(requireContext(), getString(R.string.confirm_call_hotline) + "\n" + number)
            .setTitle(getString(R.string.title_warning))
            .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                dialog.dismiss()
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, and a missing dialer app is caught below.
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
                    startActivity(callIntent)
                } catch (e: Exception) {
                    Timber.tag("LDEV").i("Can not move to Dialer app")
                }
            }
            .show()
    }

    @JavascriptInterface
    fun receivedNumberToText(data: String?) {
        Timber.tag("LDEV").i("server receivedNumberToText $data")
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                jsReceivedNumberToText(data)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * \@param  number:: Phone numer can send text
     */
    private fun jsReceivedNumberToText(number: String) {
        if (number.isEmpty()) return

        // Same confirmation flow as the call helper, but Yes opens an sms: URI in a messaging app.
        SimpleAlertDialog.warning(requireContext(), getString(R.string.confirm_text_hotline) + "\n" + number)
            .setTitle(getString(R.string.title_warning))
            .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                dialog.dismiss()
                try {
                    val callIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null))
                    startActivity(callIntent)
                } catch (e: Exception) {
                    Timber.tag("LDEV").i("Can not move to SMS app")
                }
            }
            .show()
    }


    /**
     * \@param  data:: string data to sent to server
     */
    @JavascriptInterface
    fun receiveSubmitData(data: String?) {
        Timber.tag("LDEV").i("server receiveSubmitData $data")
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                // The outcome comes back through the observers in loadData: success or failure
                // goes to onSubmitted in the page, and errors show a sync-later warning.
                submitDataViewModel.submitDmpData(requireContext(), data)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    @JavascriptInterface
    fun speakText(data: String?) {
        Timber.tag("LDEV").i("server speakText $data")
        if (data.isNullOrEmpty()) return
        deliver.post {
            try {
                jsTextToSpeak(data)
            } catch (e: Exception) {
                // Unlike the other bridge methods, failures here are logged with the payload
                // instead of being swallowed.
                Timber.tag("LDEV").e(e, "speakText error with data=> $data")
            }
        }
    }

    private fun jsTextToSpeak(jsonData: String) {
        @Suppress("UNCHECKED_CAST")
        val textsToSpeak = Gson().fromJson(jsonData, ArrayList::class.java) as ArrayList<String>
        doSpeakTheOption(textsToSpeak, null, true)
    }

    private fun buildNativeSendVitalSignsOfDevice(vitalSigns: ArrayList<String>): String {
        val obj = SendVitalSignDeviceModel(vitalSigns)
        // Each builder wraps its call in a typeof check so pages that lack the function skip it;
        // only this payload is serialized with Gson, while the others below are inserted through
        // toString.
        return "if (typeof sendVitalSignsOfDevice == 'function') { sendVitalSignsOfDevice(" + Gson().toJson(obj) + "); }"
    }

    /**
     * \@param  dmpSurvey:: Issue data web local
     */
    private fun buildNativeSendDMPData(dmpSurvey: DmpSurvey?): String {
        return "if (typeof nativeSendDMPData == 'function') { nativeSendDMPData($dmpSurvey); }"
    }

    private fun buildNativeSendDietReminder(dietPlans: String?): String {
        return "if (typeof nativeSendDietReminder == 'function') { nativeSendDietReminder($dietPlans); }"
    }

    private fun buildNativeSendInfo(): String {
        return "if (typeof nativeSendInfo == 'function') { nativeSendInfo(" + makeSettingForDmp() + "); }"
    }

    /**
     * \@return: Get current setting weight,height unit, language of device
     */
    private fun makeSettingForDmp(): UserInfoForDmp {
        // The cast requires the host activity to be a BaseActivity; its language is converted by
        // UnitConverter before being sent with the user's settings, diabetes type and diet plans.
        val currentLang = UnitConverter.parseLangCode((activity as BaseActivity).currentLanguage)
        return UserInfoForDmp(currentLang, userAuth.user()?.settings, userAuth.user()?.diabetesType, userAuth.user()?.dietPlans)
    }

    /**
     * \@param  isSuccess:: Callback from server
     */
    private fun buildJsOnSubmitted(isSuccess: Boolean): String {
        // The page receives SubmittedInfo through its toString, so that output must be valid
        // JavaScript for the call to run.
        return "if (typeof onSubmitted == 'function') { onSubmitted(" + SubmittedInfo(isSuccess) + "); }"
    }

}
