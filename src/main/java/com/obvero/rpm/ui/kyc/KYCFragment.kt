/*
 * Lets the hosted web page sign the user in by calling storeToken through a JavaScript bridge
 * named android. The token is passed to LoginRepository on an io thread. On success the app opens
 * MainActivity and closes this screen; on failure it shows an error toast. Pending login work sits
 * in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.obvero.rpm.ui.kyc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.agent_webview.AgentWebFragment

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

@AndroidEntryPoint
class KYCFragment : Hilt_KYCFragment() {

    companion object {
        fun getInstance(bundle: Bundle?): AgentWebFragment {
            val fragment = KYCFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    @Inject
    lateinit var loginRepository: LoginRepository

    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment to the page's JavaScript under the name android, so the page can
        // call storeToken.
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes any pending login, so its callbacks do not reach a destroyed view.
        compositeDisposable.clear()
    }

    // Called from the web page's JavaScript once a token is available
    @JavascriptInterface
    fun storeToken(token: String) {
        // WebView calls JavascriptInterface methods off the UI thread, so the work is handed to
        // deliver instead of running inline.
        deliver.post {
            try {
                startLoading()
                loadUserInformation(token)
            } catch (ex: Exception) {
            }
        }
    }

    private fun loadUserInformation(token: String) {
        // An empty token returns here without starting a login.
        if (token.isEmpty()) return
        val disposable: Disposable = Single.just(1)
            .subscribeOn(Schedulers.io())
            .flatMap {
                loginRepository.loginWithToken(token)
            }
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    finishKYC()
                },
                {
                    Toasty.error(requireContext(), "Token is invalid!", Toast.LENGTH_LONG).show()
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun finishKYC() {
        val i = Intent(requireContext(), MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        // Finishing the host activity removes the KYC screen once MainActivity is started in a new
        // task.
        requireActivity().finish()
    }

}
