/*
 * Shows the first onboarding page. The welcome text is the welcome_onboarding string with the app
 * name filled in. The start button hands control to OnBoardingActivity.onWelcomeDone, which
 * replaces this page with the contact step.
 */
package com.obvero.rpm.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentWelcomeBinding
import com.obvero.rpm.helper.StringHelper
import dagger.hilt.android.AndroidEntryPoint

/** First page of the onboarding: greets the user; "start" goes on to the next step. */
@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        binding.tvWelcome.text = StringHelper.format(getString(R.string.welcome_onboarding), getString(R.string.app_name))
        // The cast fails if the fragment is hosted by any activity other than OnBoardingActivity.
        binding.btnStart.setOnClickListener { (requireActivity() as OnBoardingActivity).onWelcomeDone() }
        return binding.root
    }
}
