/*
 * Runs the sync screen for one device. It reads the device id and force flag from the fragment
 * arguments, passes them to SyncBpmHistoryViewModel, and then only renders what the view model
 * publishes through LiveData. Observers fill the record list and the device header, and report the
 * sync result as a success dialog or a status message. When the view model asks for confirmation
 * about old data, a dialog sends the user's choice back through answerConfirm. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.sync_bp_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncBpBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.sync_bp_history.adapter.SyncHistoryBpAdapter
import com.obvero.rpm.worker.BackgroundSyncWorker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncBPMHistoryFragment : Hilt_SyncBPMHistoryFragment() {

    companion object {
        const val CODE = "SyncHistoryFragmentBp"
    }

    val viewModel: SyncBpmHistoryViewModel by viewModels()
    private var _binding: FragmentSyncBpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when no arguments are set, and a missing "device_id" fails at
        // the !! below. A missing "is_force_sync" reads as false.
        val device = requireArguments().getString("device_id")
        val force = requireArguments().getBoolean("is_force_sync")
        // Called in onCreate, so the view model is initialised once per fragment instance, not on
        // every view recreation.
        viewModel.initData(device!!, force)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so returning from the back stack starts the
        // background sync again.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncBpBinding.inflate(inflater, container, false)

        // Setup adapters
        val adapter = SyncHistoryBpAdapter()
        binding.rcvRecord.adapter = adapter

        // Bind
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        requireActivity().title = getString(R.string.data_sync)

        viewModel.recordSync.observe(viewLifecycleOwner) { records ->
            adapter.submitList(records.toMutableList())
        }

        viewModel.askConfirmSyncAll.observe(viewLifecycleOwner) { timePair ->
            val dateStr = LocaleHelper.getDisplayPairTime(timePair.second.toLong())
            showDialog(dateStr)
        }

        viewModel.syncResult.observe(viewLifecycleOwner) { result ->
            if (result.first == SyncStatus.SYNC_SUCCESS) {
                SimpleAlertDialog.success(requireActivity(), R.string.data_sync_completed)
                    .onDismiss { }.show()
            }
            if (result.first == SyncStatus.SYNC_FAIL) {
                // On failure the second value carries the error. It is mapped to a localized
                // message, with unexpected_error as the fallback.
                val parseError = ErrorHandler.parseServerError(result.second as Throwable)
                val msg = ErrorHandler.getMessage(
                    requireActivity(),
                    parseError,
                    R.string.unexpected_error
                )
                binding.tvStatus.text = msg
            }
        }

        viewModel.deviceObservable.observe(viewLifecycleOwner) { device ->
            binding.includeLayout.tvDeviceName.text =
                MessageHelper.formatDeviceShortName(device)
            binding.includeLayout.tvHwid.text = device.hwid
            // The sync-now button in the shared device header is always hidden on this screen.
            binding.includeLayout.ivSyncNow.visibility = View.GONE
            binding.includeLayout.tvDeviceDescription.setText(
                HardwareMapper.getTypeDescription(device.type))
        }

        viewModel.hardwareObservable.observe(viewLifecycleOwner) { hw ->
            binding.includeLayout.imvDeviceIcon.setImageResource(hw.image)
        }

        viewModel.deviceReady.observe(viewLifecycleOwner) {
            // The tutorial is shown only when the host activity is a BaseActivity. Its key joins
            // the DEVICE_DETAIL code, the device model and the SYNCHRONIZATION code. This relies
            // on mDevice being set before deviceReady fires.
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).showTutorial(
                    true,
                    TutorialArg(
                        viewModel.mDevice!!.model,
                        TutorialKey.DEVICE_DETAIL.code + viewModel.mDevice!!.model + TutorialKey.SYNCHRONIZATION.code
                    )
                )
            }
        }

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The dialog cannot be cancelled, so the user must answer. OK sends 1 and Skip sends 0 to the
     * view model.
     */
    private fun showDialog(time: String) {

        SimpleAlertDialog.warning(
            requireContext(), StringHelper.format(
                getString(R.string.old_data_detected),
                time
            )
        )
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                R.drawable.ic_check_white_24dp,
            ) { dialog, which ->
                dialog.dismiss()
                viewModel.answerConfirm(1)
            }
            .setNegativeButton(
                getString(R.string.skip),
                R.drawable.ic_close_24
            ) { dialog, which ->
                dialog.dismiss()
                viewModel.answerConfirm(0)
            }
            .show()
    }
}
