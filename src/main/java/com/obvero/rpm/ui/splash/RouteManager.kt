/*
 * Chooses the screen to open after the splash from a link carried by the launching intent. The
 * Firebase Dynamic Links lookup runs first. Its success callback uses the resolved link, or the
 * intent's own data URI when there is none, and handleAppLinkData matches the URI path prefix to a
 * login or KYC screen. A missing URI, an unmatched path or a failed lookup sends the user to
 * MainActivity with the original extras. Every route starts one activity and finishes the caller,
 * and the result arrives asynchronously, after routeToActivities has returned.
 */
package com.obvero.rpm.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.kyc.KYCActivity
import com.obvero.rpm.ui.user_login.LoginActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import timber.log.Timber

object RouteManager {
    fun routeToActivities(activity: BaseActivity, intent: Intent) {

        // The catch covers only exceptions thrown while the lookup is being started; failures the
        // task reports later go through the failure listener in checkDynamiclink.
        try {
            checkDynamiclink(activity, intent)
        } catch (e: Exception) {
            redirectToMainActivity(activity, intent)
        }
    }

    fun logIntent(intent: Intent?) {
        Timber.tag("DEV").i("======= logIntent =========")
        val bundle: Bundle? = intent?.extras
        if (bundle != null) {
            Timber.tag("DEV").i("Logging intent data start")
            for (key in bundle.keySet()) {
                // Each extra is logged as [key=value]; nothing is logged when the intent or its
                // extras are null.
                Timber.tag("DEV").i("[" + key + "=" + bundle[key] + "]")
            }
            Timber.tag("DEV").i("Logging intent data complete")
        }
    }

    private fun checkDynamiclink(activity: BaseActivity, intent: Intent) {
        val dynamicLinkData = Firebase.dynamicLinks
            .getDynamicLink(intent)
        dynamicLinkData
            .addOnSuccessListener { data ->
                val deepLink = data?.link
                Timber.tag("RouteManager")
                    .i("deepLink deepLink = ${deepLink?.buildUpon()?.clearQuery()?.build()}")
                if (deepLink != null) {
                    Timber.tag("RouteManager")
                        .i("deepLink path = ${deepLink.path} host = ${deepLink.host}")
                    handleAppLinkData(activity, deepLink, intent)
                } else {
                    // No dynamic link: fall back to the intent's own data URI
                    val data = intent.data
                    Timber.tag("RouteManager").i("data: %s", data?.buildUpon()?.clearQuery()?.build())
                    handleAppLinkData(activity, data, intent)
                }
            }
            .addOnFailureListener { e ->
                Timber.tag("RouteManager").w(e, "getDynamicLink:onFailure")
                redirectToMainActivity(activity, intent)
            }
    }

    private fun handleAppLinkData(activity: BaseActivity, startUrl: Uri?, intent: Intent) {
        // A null URI, from either source, cannot be routed, so it goes to MainActivity.
        startUrl ?: return redirectToMainActivity(activity, intent)

        val path = startUrl.path
        Timber.tag("RouteManager").i("open url: %s", path)

        // Matching is by prefix and the first true branch wins. For example, path /kyc/abc opens
        // KYC, /login-help still counts as login, and a null path falls through to else.
        when {
            path?.startsWith("/kyc") == true || path?.startsWith("/onboarding") == true ->
                navigateToActivate(activity, startUrl)
            path?.startsWith("/reset-password") == true ->
                navigateToResetPassword(activity, startUrl)
            path?.startsWith("/login") == true ->
                navigateToLogin(activity, startUrl)
            path?.startsWith("/otp") == true ->
                navigateToLoginOTP(activity, startUrl)
            else ->
                redirectToMainActivity(activity, intent)
        }
    }

    private fun navigateToLoginOTP(activity: BaseActivity, startUrl: Uri) {
        val url = "$startUrl"
        // The whole URI string is split on "otp/" and the text after the last occurrence is used.
        // For example, a link with path /otp/123456 gives "123456", while a path of just /otp
        // gives one piece and goes to MainActivity.
        val list1 = url.split("otp/")
        if (list1.size > 1) {
            val otp = list1.last()
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra("otp", otp)
            })
            activity.finish()
        } else {
            redirectToMainActivity(activity, activity.intent)
        }
    }

    private fun navigateToLogin(activity: BaseActivity, startUrl: Uri) {
        // getQueryParameter returns null when the parameter is absent, and the null is put into
        // the extras as is.
        val userName = startUrl.getQueryParameter("usr")
        val usrPwd = startUrl.getQueryParameter("pwd")
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            putExtra("user_name", userName)
            putExtra("usr_pwd", usrPwd)
        })
        activity.finish()
    }

    private fun navigateToResetPassword(activity: BaseActivity, startUrl: Uri) {
        activity.startActivity(Intent(activity, KYCActivity::class.java).apply {
            // The full link is passed on, and open_mode 2 is the only thing that sets this route
            // apart from navigateToActivate.
            putExtra("urk_key", startUrl.toString())
            putExtra("open_mode", 2)
        })
        activity.finish()
    }

    private fun navigateToActivate(activity: BaseActivity, startUrl: Uri) {
        activity.startActivity(Intent(activity, KYCActivity::class.java).apply {
            putExtra("urk_key", startUrl.toString())
        })
        activity.finish()
    }

    private fun redirectToMainActivity(activity: BaseActivity, intentData: Intent?) {
        logIntent(intentData)
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            // Copies the launching intent's extras so that MainActivity receives whatever the
            // splash was started with.
            intentData?.let { putExtras(intentData) }
        })
        activity.finish()
    }

}
