/*
 * Inflates the dashboard and wires four buttons, each calling safeNavigate with one action from
 * DashboardFragmentDirections. The fragment keeps no state beyond its view binding.
 */
package com.obvero.rpm.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.databinding.FragmentDashboardBinding
import com.obvero.rpm.helper.extension.safeNavigate
import dagger.hilt.android.AndroidEntryPoint

/** The dashboard destination: entries to the graph-wide actions its directions offer. */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the click lambdas look up the nav
     * controller when tapped, not when set.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        binding.btnShortcuts.setOnClickListener {
            findNavController().safeNavigate(DashboardFragmentDirections.actionNavigationToShortcuts())
        }
        binding.btnScheduler.setOnClickListener {
            findNavController().safeNavigate(DashboardFragmentDirections.actionNavigationToScheduler())
        }
        binding.btnAddDevice.setOnClickListener {
            findNavController().safeNavigate(DashboardFragmentDirections.actionGlobalNavigateToAddDevice())
        }
        binding.btnTutorial.setOnClickListener {
            findNavController().safeNavigate(DashboardFragmentDirections.actionNavigateToTutorial())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }
}
