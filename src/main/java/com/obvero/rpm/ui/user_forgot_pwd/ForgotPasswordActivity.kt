package com.obvero.rpm.ui.user_forgot_pwd

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Forgot password: user name (and e-mail or phone) → the code sent by the server → the new
 * password. The extra "user_name" fills in the first step.
 */
@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEmptyBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_forgot_password)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, host).setPrimaryNavigationFragment(host).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
