/*
 * Shows a screen that syncs history records from one device and lists them. Arguments give the
 * device id and a force flag, which go to the view model once in onCreate. After that, the
 * fragment only reacts to the view model's LiveData: it shows a tutorial, appends records, asks
 * for confirmation, toggles the spinner and status text, and fills the device header. Tapping the
 * sync button hides it and starts syncHistory. The button comes back only when a sync result
 * arrives. The binding is valid only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.sync_e80

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncE80Binding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.adapter.E80HistoryItemAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncE80Fragment : Hilt_SyncE80Fragment() {

    val viewModel: SyncE80ViewModel by viewModels()

    private var _binding: FragmentSyncE80Binding? = null
    /**
     * Throws if used outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there is no arguments bundle, and the !! below throws if
        // "device_id" is missing. A missing "is_force_sync" reads as false.
        val deviceId = requireArguments().getString("device_id")
        val isForceSync = requireArguments().getBoolean("is_force_sync")
        // This runs in onCreate, so it happens once per fragment instance and not again when only
        // the view is recreated.
        viewModel.initData(deviceId!!, isForceSync)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSyncE80Binding.inflate(inflater, container, false)
        // Records are added with addItems, so each recordSync emission is appended to the list
        // rather than replacing it.
        val adapter = E80HistoryItemAdapter(localizedUnit)
        binding.rcvRecord.adapter = adapter
        binding.vm = viewModel
        binding.fragment = this
        // Observers and data binding are tied to the view's lifecycle, so they stop before
        // _binding is cleared.
        binding.lifecycleOwner = viewLifecycleOwner
        requireActivity().title =getString(R.string.data_sync)
        binding.includeLayout.lnlSyncNow.setOnClickListener { startSync() }
        // The tutorial appears only when deviceReady emits true and the host is a BaseActivity.
        // Its key joins the DEVICE_DETAIL code, the model and the SYNCHRONIZATION code, and it
        // needs mDevice to be set by then.
        viewModel.deviceReady.observe(viewLifecycleOwner) {
            if (it == true) {
                //let's show the tutorial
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
        }
        viewModel.recordSync.observe(viewLifecycleOwner) { records ->
            adapter.addItems(records)
        }
        viewModel.askConfirmSyncAll.observe(viewLifecycleOwner){ timestamp->
            showDialog(LocaleHelper.getDisplayPairTime(timestamp))
        }
        // A true value shows the spinner. Every emission, true or false, clears and hides the
        // status text. Hiding the spinner is left to the syncResult observer.
        viewModel.isSync.observe(viewLifecycleOwner) { isSyncing ->
            if (isSyncing) {
                binding.loadingProgressBar.visibility = View.VISIBLE
                binding.llLoadingText.visibility = View.VISIBLE
            }
            binding.tvStatus.text = ""
            binding.tvStatus.visibility = View.GONE
        }

        // first is the success flag, and second is passed to the server-error parser on failure.
        // Both branches show the sync button again.
        viewModel.syncResult.observe(viewLifecycleOwner) { result ->
            if (result.first) {
                SimpleAlertDialog.success(requireActivity(), R.string.data_sync_completed)
                    .onDismiss { }.show()
                binding.tvStatus.text = getString(R.string.all_data_synced)
                binding.tvStatus.visibility = View.VISIBLE
                binding.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            } else if (!result.first) {
                val errorType = ErrorHandler.parseServerError(result.second)
                val message = ErrorHandler.getMessage(requireActivity(), errorType, R.string.unexpected_error)
                binding.tvStatus.text = message
                binding.tvStatus.visibility = View.VISIBLE
                binding.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            }

            // The spinner is hidden after either outcome.
            binding.loadingProgressBar.visibility = View.GONE
            binding.llLoadingText.visibility = View.GONE

        }
        viewModel.deviceObservable.observe(viewLifecycleOwner) {
            binding.includeLayout.tvDeviceName.text = MessageHelper.formatDeviceShortName(it)
            binding.includeLayout.tvHwid.text = it.hwid
            // This emission hides the sync button, and it shows again only when a sync result
            // arrives.
            binding.includeLayout.lnlSyncNow.visibility = View.GONE
            binding.includeLayout.tvDeviceDescription.setText(HardwareMapper.getTypeDescription(it.type))
        }
        viewModel.hardwareObservable.observe(viewLifecycleOwner) {
            binding.includeLayout.imvDeviceIcon.setImageResource(it.image)
        }
        return binding.root

    }

    /**
     * The fragment can outlive its view, so the binding reference is dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Shows a dialog awaiting the user's response.
     */
    private fun showDialog(dateString: String) {
        val message =
            StringHelper.format(getString(R.string.old_data_detected), dateString)

        // The dialog cannot be cancelled, so the user must pick a button. Each button dismisses
        // the dialog and then reports its answer.
        SimpleAlertDialog.warning(requireContext(), message)
            .setTitle(getString(R.string.warning))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { dialog, which ->
                dialog.dismiss()
                // OK reports 1 and Skip reports 0.
                viewModel.answerConfirm(1)
            }
            .setNegativeButton(getString(R.string.skip),
                R.drawable.ic_close_24
            ) { dialog, which ->
                dialog.dismiss()
                viewModel.answerConfirm(0)
            }
            .show()
    }

    private fun startSync() {
        // Hiding the button blocks a second tap until the syncResult observer makes it visible
        // again.
        binding.includeLayout.lnlSyncNow.visibility = View.GONE
        viewModel.syncHistory()
    }

    companion object {
        const val CODE = "SyncE80Fragment"
    }

}
