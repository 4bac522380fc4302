/*
 * The view model turns the "destination_tag" argument and a server token into an address and posts
 * it to tutorialUrl, and the fragment loads each posted address into its web view.
 */
package com.obvero.rpm.ui.tutorial

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.FragmentTutorialBinding
import dagger.hilt.android.AndroidEntryPoint

/** Shows the tutorial page of the argument "destination_tag" (a TutorialArg) in a web view. */
@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {

    private val viewModel by viewModels<TutorialViewModel>()
    private var _binding: FragmentTutorialBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTutorialBinding.inflate(inflater, container, false)
        _binding = binding
        binding.wvTutorial.settings.javaScriptEnabled = true
        // With a client set, pages the tutorial links to load inside this web view instead of
        // being handed to another app.
        binding.wvTutorial.webViewClient = WebViewClient()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tutorialUrl.observe(viewLifecycleOwner) { _binding?.wvTutorial?.loadUrl(it) }
        // On rotation the kept view model resends its last address to the new observer, so load
        // runs only on the first creation.
        if (savedInstanceState == null) {
            viewModel.load(arguments?.getSerializable("destination_tag") as? TutorialArg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
