package com.obvero.rpm.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obvero.rpm.R
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.databinding.ActivityEmptyBinding
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.splash.RouteManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * First-run onboarding: welcome, the clinic contact, then the permissions. Once the permissions
 * step completes, "is_completed_onboarding" is set and the start intent is routed as the splash
 * screen would route it.
 */
@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity(), DiagnosticListener {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEmptyBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) show(WelcomeFragment())
    }

    /** The welcome page is done: the clinic contact step follows. */
    fun onWelcomeDone() = show(OBSetupFragment(this))

    override fun onFinish() = show(PermissionsFragment(PermissionsFragment.MODE_ON_BOARDING, this))

    override fun onComplete() {
        sharedPrefs.put("is_completed_onboarding", true)
        RouteManager.routeToActivities(this, intent)
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
    }
}
