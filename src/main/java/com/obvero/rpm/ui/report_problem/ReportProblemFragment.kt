/*
 * Shows the stored device log entries in a text view and lets the user clear them or email the log
 * file through ReportProblemViewModel. onCreateView binds the layout, wires both buttons, fills
 * the log text and asks a BaseActivity host to show this screen's tutorial. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.report_problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentReportProblemsBinding
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportProblemFragment : Hilt_ReportProblemFragment() {

    /**
     * Throws if read after onDestroyView has nulled the backing field.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentReportProblemsBinding? = null

    lateinit var vm: ReportProblemViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_report_problems, container, false)
        _binding = FragmentReportProblemsBinding.bind(v)
        // Scoped to this fragment, so the same view model survives view recreation.
        vm = ViewModelProvider(this).get(ReportProblemViewModel::class.java)

        // This button clears the logs.
        binding.btnSubmitReport.setOnClickListener {
            clearLogs()
        }

        binding.btnSendReport.setOnClickListener {
            sendFileViaMail()
        }

        showLogs()

        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true, TutorialArg("", TutorialKey.REPORT_PROBLEM.code))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showLogs() {
        val deviceLogs = vm.getDeviceLogs()
        // A null list shows the empty message and hides the send button. A non-null list, even an
        // empty one, makes the send button visible.
        deviceLogs?.let {
            for (d in it) {
                // Appends one line per entry after any existing text.
                binding.tvReportLogs.append(StringHelper.format("%s \n", d.deviceLog))
            }
            binding.btnSendReport.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.tvReportLogs.setText(R.string.no_logs_found)
            binding.btnSendReport.visibility = View.GONE
        }
    }

    private fun clearLogs() {
        vm.clearLogs()
        binding.tvReportLogs.setText(R.string.no_logs_found)
    }

    private fun sendFileViaMail() {
        // Does nothing when there are no logs. After the share chooser is started, the send button
        // is hidden.
        if (vm.getDeviceLogs() == null) return
        val context = requireContext()
        vm.sendMail(context, "")
        binding.btnSendReport.visibility = View.GONE
    }


}
