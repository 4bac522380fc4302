/*
 * Hosts the login navigation graph, binds the action bar to it and turns incoming intents into
 * navigation. On first creation and on each later intent through onNewIntent, handleDeeplink reads
 * string extras. A non-empty "otp" wins and routes to the OTP input screen, together with login
 * params cached in SharedPrefs. Otherwise both "user_name" and "usr_pwd" must be non-empty to open
 * the advanced login screen. Either path first checks whether a user is already logged in and, if
 * so, warns and hands off to MainActivity. Each destination change sets the title from the
 * destination label and refreshes the tutorial mark for that page.
 */
package com.obvero.rpm.ui.user_login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.obvero.rpm.NavLoginOtpDirections
import com.obvero.rpm.R
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.custom.SingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setUpToolbar()
        setupNavigationController()
        // Handled only on first creation, so recreating the activity after a configuration change
        // does not navigate to the deeplink target again.
        if (savedInstanceState == null) {
            handleDeeplink(intent)
        }
    }

    private fun setupNavigationController() {
        // The non-null assertion makes setup throw if no navigation controller is available,
        // because the action bar cannot be bound without one.
        val navController = getNavController()!!
        val graph = navController.graph
        val appBarConfiguration =
            AppBarConfiguration.Builder(graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    // Returning false tells NavigationUI that navigate-up was not handled when no
                    // destination sits above the current one in the graph.
                    false
                }.build()

        NavigationUI.setupActionBarWithNavController(
            this,
            getNavController()!!,
            appBarConfiguration
        )

        // Labels are optional, so an unlabeled destination leaves the previous title in place.
        getNavController()?.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let { title = it }
            updateTutorialMark(destination.id)
        }
    }

    private fun setUpToolbar() {
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.toolbar_autopilot)
            elevation = 0f
            setIcon(R.drawable.obvero_logo)
            // The help button opens the tutorial with a null argument, unlike the per-page mark
            // that each destination change sets.
            customView.findViewById<ImageButton>(R.id.imbHelp).setOnClickListener(object :SingleClickListener(){
                override fun performClick(v: View) {
                    navigateToTutorial(null)
                }
            })
        }

    }


    private fun updateTutorialMark(pageId: Int) {
        val tutorialArg = TutorialArg.getTutorialAction(pageId)
        showTutorial(true, TutorialArg(action = tutorialArg))
    }


    private fun handleDeeplink(intent: Intent) {
        val otp = intent.getStringExtra("otp")
        // An OTP extra takes precedence; when it is present, the user name and password extras are
        // ignored.
        if (!otp.isNullOrEmpty()) {
            handleOtpDeeplink(otp)
            return
        }
        val usr = intent.getStringExtra("user_name")
        val pwd = intent.getStringExtra("usr_pwd")
        // Both credentials must be non-empty; a lone user name or password is dropped without any
        // feedback.
        if (!usr.isNullOrEmpty() && !pwd.isNullOrEmpty()) {
            handleUserLoginDeeplink(usr, pwd)
        }
    }

    private fun handleOtpDeeplink(otp: String) {
        // When a user is already logged in, the deeplink is not applied: a warning is shown and
        // this activity is replaced by MainActivity.
        if (userAuth.isUserLogin()) {
            Toasty.warning(
                this,
                R.string.measure_problem,
                Toast.LENGTH_LONG
            ).show()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        // The OTP screen needs the login params cached under this key; if the value is missing or
        // empty, navigation is skipped and only a warning is shown.
        val params = sharedPrefs.getString("cache_login_params", "")
        if (!params.isNullOrEmpty()) {
            getNavController()?.apply {
                val directions =
                    NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(
                        params,
                        otp
                    )
                safeNavigate(directions)
            }
        } else {
            Toasty.warning(
                this,
                R.string.measure_problem,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun handleUserLoginDeeplink(usr: String, pwd: String) {
        if (userAuth.isUserLogin()) {
            Toasty.warning(
                this,
                R.string.measure_problem,
                Toast.LENGTH_LONG
            ).show()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val bundle = bundleOf(
            "user_name" to usr,
            "usr_pwd" to pwd
        )

        // Credentials are passed in the bundle under the same keys as the incoming extras.
        getNavController()?.safeNavigate(R.id.action_global_deeplink_loginAdvancedFragment,bundle)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Covers intents delivered to an existing instance, which the first-creation check in
        // onCreate would never see.
        handleDeeplink(intent)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button behaves as Back, going through the back-press dispatcher instead
                // of navigating up the graph.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

}
