/*
 * Shows one thermometer, its stored temperatures and the sync state, driving the view model and
 * following its LiveData. onCreate loads the device named by the argument. Each deviceReady signal
 * shows the tutorial and starts observing the stored records, which go to the adapter. The
 * sync-now row starts a sync, loading swaps that row for a progress bar, and success or an error
 * sets the status line. When old readings are found, a dialog decides whether they are synced or
 * skipped with a stored flag and a finished sync.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncTemporatureBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reads the history of a Fora IR20 thermometer: the sync starts once the device is loaded, readings
 * taken before pairing wait for the user's answer, and the stored readings of the device are listed.
 */
@AndroidEntryPoint
class SyncForaIr20Fragment : Hilt_SyncForaIr20Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so the view model survives view recreation and
     * configuration changes.
     */
    val viewModel: SyncForaIr20ViewModel by viewModels()
    private var _binding: FragmentSyncTemporatureBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!
    /**
     * The adapter is lazy, so localizedUnit is read on first use in onCreateView, after the
     * fragment has attached, rather than when the fragment is constructed.
     */
    private val adapter by lazy { TemperatureRecordAdapter(localizedUnit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set; navigate below provides them. The
        // empty callback leaves display to the observed LiveData.
        viewModel.getDevice(requireArguments().getString(KEY_DEVICE_ID)) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSyncTemporatureBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle as owner keeps binding expressions updating from LiveData only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rcvRecord.adapter = adapter
        requireActivity().title = getString(R.string.data_sync)
        binding.includeLayout.lnlSyncNow.setOnClickListener { viewModel.syncHistory() }

        // Null devices are ignored.
        viewModel.healthDevice.observe(viewLifecycleOwner) { device -> device?.let { showDevice(it) } }
        viewModel.deviceReady.observe(viewLifecycleOwner) {
            showTutorial()
            // getDataHistory may return null, and then no records appear.
            viewModel.getDataHistory()?.observe(viewLifecycleOwner) { records -> adapter.submitList(records) }
        }
        // The sync row hides and the old status clears while loading. After loading the status is
        // left for the success or error observer.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.includeLayout.lnlSyncNow.visibility = if (loading) View.GONE else View.VISIBLE
            if (loading) binding.tvStatus.visibility = View.GONE
        }
        // False is ignored; true shows a success dialog and the same text on the status line.
        viewModel.syncSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                SimpleAlertDialog.success(requireActivity(), R.string.data_sync_completed).show()
                showStatus(getString(R.string.data_sync_completed))
            }
        }
        // Nothing happens for a null error. Otherwise ErrorHandler builds the message, with
        // R.string.unexpected_error passed to it.
        viewModel.syncError.observe(viewLifecycleOwner) { error ->
            error?.let { showStatus(ErrorHandler.getMessage(requireActivity(), it, R.string.unexpected_error)) }
        }
        // pairedAt is 0 when no device is loaded. Accepting passes a mutable copy of the list to
        // syncOldData. Skipping stores the flag and then finishes the sync.
        viewModel.oldDataTrackList.observe(viewLifecycleOwner) { list ->
            askToSyncOldData(viewModel.mDevice?.pairedAt ?: 0L) { sync ->
                if (sync) {
                    viewModel.syncOldData(list.toMutableList())
                } else {
                    viewModel.storeSkipStaleFlag()
                    viewModel.finishSync()
                }
            }
        }
        return binding.root
    }

    private fun showDevice(device: HealthDevice) {
        binding.includeLayout.tvDeviceName.text = MessageHelper.formatDeviceShortName(device)
        binding.includeLayout.tvHwid.text = device.hwid
        binding.includeLayout.tvDeviceDescription.setText(HardwareMapper.getTypeDescription(device.type))
        HardwareMapper[device.model]?.let { binding.includeLayout.imvDeviceIcon.setImageResource(it.image) }
    }

    private fun showStatus(message: String) {
        binding.tvStatus.text = message
        binding.tvStatus.visibility = View.VISIBLE
    }

    private fun showTutorial() {
        // No loaded model means no tutorial. The key joins DEVICE_DETAIL's code, the model and
        // SYNCHRONIZATION's code, so each model gets its own key.
        val model = viewModel.mDevice?.model ?: return
        (requireActivity() as? BaseActivity)?.showTutorial(
            true,
            TutorialArg(model, TutorialKey.DEVICE_DETAIL.code + model + TutorialKey.SYNCHRONIZATION.code)
        )
    }

    /**
     * The dialog is built non-cancelable. OK dismisses it and answers true; Skip dismisses it and
     * answers false.
     */
    private fun askToSyncOldData(pairedAt: Long, answer: (Boolean) -> Unit) {
        val message = StringHelper.format(getString(R.string.old_data_detected), LocaleHelper.getDisplayPairTime(pairedAt))
        SimpleAlertDialog.warning(requireContext(), message)
            .setTitle(getString(R.string.warning))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { dialog, _ ->
                dialog.dismiss()
                answer(true)
            }
            .setNegativeButton(getString(R.string.skip), R.drawable.ic_close_24) { dialog, _ ->
                dialog.dismiss()
                answer(false)
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; binding throws until the next onCreateView.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's subscriptions are kept across a configuration change and cleared on any
        // other destroy, including when no activity is attached.
        if (activity?.isChangingConfigurations != true) viewModel.compositeDisposable.clear()
    }

    companion object {
        const val CODE = "SyncTemperatureFragment"
        private const val KEY_DEVICE_ID = "device_id"

        fun navigate(navController: NavController, device: HealthDevice) {
            // The hwid is stored under the key onCreate reads back.
            navController.navigate(R.id.navigation_sync_temperature, bundleOf(KEY_DEVICE_ID to device.hwid))
        }
    }
}
