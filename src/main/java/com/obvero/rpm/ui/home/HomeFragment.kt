/*
 * Shows the home screen's feature list from a view model shared with the activity, and sends each
 * tap to an activity or a navigation destination. While the fragment is resumed, it also runs the
 * always-on autopilot scanner. onResume starts the scanner when Bluetooth is on and registers a
 * Bluetooth state receiver that restarts or stops it; onPause stops it and unregisters. When the
 * view model emits a detected device, a measure screen is launched for a result, and the returned
 * device id goes back to the view model. The empty-device prompt and the clock warning share one
 * dialog slot, and a flag records which of them holds it.
 */
package com.obvero.rpm.ui.home

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.FragmentHomeBinding
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.autopilot.AutoPilotIntentBuilder
import com.obvero.rpm.ui.dmp.DmpActivity
import com.obvero.rpm.worker.DmpPollingWorker
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
  /**
   * Set in onCreateView and nulled in onDestroyView, so binding throws if any callback reads it
   * after the view is gone.
   */
  private var _binding: FragmentHomeBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!

  /**
   * Scoped to the activity, so its LiveData keeps values across view recreation and initView can
   * read the current feature list at once.
   */
  private val vm by activityViewModels<HomeViewModel>()

  private var adapter: HomeFeatureAdapter? = null
  /**
   * A single slot for both dialogs; handleEmptyDevices only builds a prompt while this is null.
   */
  private var mDialog: SimpleAlertDialog? = null
  /**
   * True only while mDialog holds the empty-device prompt, so a later non-empty emission dismisses
   * that prompt and leaves the time warning up.
   */
  private var mDialogIsEmptyPrompt = false

  /**
   * Registered in onResume only when always-on autopilot is supported; it follows adapter state
   * changes while the screen is resumed.
   */
  private val btReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      when (intent?.action) {
        BluetoothAdapter.ACTION_STATE_CHANGED -> {
          // ERROR is the fallback when the extra is missing, and it falls into the no-op branch.
          when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> {
              startAutopilotScanner()
            }
            // TURNING_OFF also stops scanning, so the scan halts before the adapter is fully off.
            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
              vm.stopAutopilotScanner()
            }
            else -> {}
          }
        }
      }
    }
  }

  /**
   * The activity result API requires registration before the fragment is started, so this runs at
   * construction.
   */
  private val autopilotLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK && result.data != null) {
        // Only OK results that carry data get here, but the extra itself can still be absent and
        // reach the view model as null.
        val deviceId = result.data?.getStringExtra("device_id")

        vm.handleAutopilotResult(deviceId)
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching; the two init calls below need the binding, so they must follow
    // this line.
    _binding = FragmentHomeBinding.inflate(inflater, container, false)
    initVaHotline()
    initView()
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    vm.featuresLiveData.observe(viewLifecycleOwner, ::updateFeatureToUI)

    // A false value only dismisses the dialog if it is the empty prompt; a showing time warning is
    // kept.
    vm.isEmptyDeviceLive.observe(viewLifecycleOwner) { isEmpty ->
      if (isEmpty) {
        handleEmptyDevices()
      } else {
        if (mDialogIsEmptyPrompt) {
          mDialog?.dismiss()
          mDialog = null
        }
      }
    }

    // Zero means no clock warning is pending, so nothing is shown.
    vm.flagShowAdjustTimeWarming.observe(viewLifecycleOwner) { time ->
      if (time == 0L) return@observe

      // The dialog has only a positive button, so this callback is only ever called with true.
      showAdjustTimeWarming(time) { shouldAdjust ->
        if (shouldAdjust) {
          startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
      }
    }

    vm.autopilotDevice.observe(viewLifecycleOwner) { device ->
      navigateToMeasureScreen(device)
    }
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so the environment checks are repeated each time the screen returns.
    vm.checkEnv()
    setupFetchDmp()
    Timber.tag("LDEV").d("should start auto pilot scanner ${vm.supportAlwaysOnAutopilot}")
    if (vm.supportAlwaysOnAutopilot) {
      // If no adapter is returned, the scanner is not started here, but the receiver below is
      // still registered.
      BluUtils.getAdapter(requireContext())?.let { adapter ->
        if (adapter.isEnabled) {
          startAutopilotScanner()
        }
      }

      val intentFilter = IntentFilter()
      intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
      // Paired with the unregister in onPause.
      requireContext().registerReceiver(btReceiver, intentFilter)
    }
  }

  override fun onPause() {
    super.onPause()

    vm.stopAutopilotScanner()

    // unregisterReceiver throws when the receiver was never registered, as happens when always-on
    // autopilot was off at the last resume.
    try {
      requireContext().unregisterReceiver(btReceiver)
    } catch (e: Exception) {
      // The receiver may not have been registered
    }
  }

  private fun startAutopilotScanner() {
    // Checked again because the Bluetooth receiver also calls this method.
    if (vm.supportAlwaysOnAutopilot) {
      vm.startAutoPilotScanner(requireContext())
    }
  }

  private fun navigateToMeasureScreen(device: HealthDevice) {
    // The measure screen finishes by itself so the device id comes back to the scanner; a type
    // with no measure screen gives no intent.
    val intent = AutoPilotIntentBuilder.create(requireContext(),
      device = device,
      autoStart = true,
      autoFinish = true
    ) ?: return
    // The result returns through autopilotLauncher, which hands the device id to the view model.
    autopilotLauncher.launch(intent)
  }

  private fun setupFetchDmp() {
    DmpPollingWorker.setupPollingFetchDmp(requireContext())
  }

  private fun initVaHotline() {
    binding.llVaBottomBar.visibility = if (DeviceHelper.isVaProduct()) View.VISIBLE else View.GONE

    binding.btnCall.setOnClickListener {
      // The button is re-enabled as soon as show() returns, not when the dialog closes.
      it.isEnabled = false
      SimpleAlertDialog.warning(
        requireContext(),
        R.string.confirm_call_va_hotline
      )
        .setTitle(getString(R.string.title_warning))
        .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
          dialog.dismiss()
        }
        .setPositiveButton(
          getString(R.string.btn_yes),
          null
        ) { dialog, _ ->
          dialog.dismiss()
          val phoneNumber = getString(R.string.hotline_va_phone)
          // ACTION_DIAL only fills in the dialer; if no app can handle it, the exception is logged
          // and nothing else happens.
          try {
            startActivity(
              Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
            )
          } catch (ex: Exception) {
            Timber.i("Can not move to Dialer app")
          }
        }
        .show()
      it.isEnabled = true
    }

    binding.btnSms.setOnClickListener {
      it.isEnabled = false
      SimpleAlertDialog.warning(
        requireContext(),
        R.string.confirm_text_va__hotline
      )
        .setTitle(getString(R.string.title_warning))
        .setNegativeButton(
          getString(R.string.btn_no),
          null
        ) { dialog, _ ->
          dialog.dismiss()
        }
        .setPositiveButton(
          getString(R.string.btn_yes),
          null
        ) { dialog, _ ->
          dialog.dismiss()
          val phoneNumber = getString(R.string.hotline_va_sms_number)
          // The sms URI opens a messaging app addressed to the hotline number; a failure is only
          // logged.
          try {
            startActivity(
              Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))
            )
          } catch (ex: Exception) {
            Timber.i("Can not move to SMS app")
          }
        }
        .show()
      it.isEnabled = true
    }
  }

  private fun initView() {
    adapter = HomeFeatureAdapter()
    binding.rvListFeature.also {
      it.layoutManager = LinearLayoutManager(this.requireContext())
      it.adapter = adapter
      // Item changes do not resize the RecyclerView itself, so it can skip a layout pass on
      // updates.
      it.setHasFixedSize(true)
    }

    adapter?.setItemOnclick { featureItem ->
      navigateToFeature(featureItem)
    }

    // set latest value for the ui
    updateFeatureToUI(vm.featuresLiveData.value ?: listOf())
  }

  override fun onDestroyView() {
    // Observers are removed before the binding is cleared, so no late emission reaches
    // updateFeatureToUI.
    vm.featuresLiveData.removeObservers(viewLifecycleOwner)
    vm.isEmptyDeviceLive.removeObservers(viewLifecycleOwner)
    vm.autopilotDevice.removeObservers(viewLifecycleOwner)
    super.onDestroyView()
    _binding = null
  }

  private fun updateFeatureToUI(featureItems: List<FeatureItem>) {
    // An empty list shows tvEmpty instead of an empty RecyclerView.
    adapter?.updateData(featureItems)

    binding.apply {
      if (featureItems.isEmpty()) {
        tvEmpty.visibility = View.VISIBLE
      } else {
        tvEmpty.visibility = View.GONE
      }
    }
  }

  /**
   * Only the DMP branch uses extra, and the item-click path passes none.
   */
  private fun navigateToFeature(featureItem: FeatureItem, extra: Bundle? = null) {
    when (featureItem) {
      FeatureItem.AUTO_PILOT -> startActivity(
        Intent(
          requireContext(), AutoPilotActivity::class.java
        )
      )
      FeatureItem.DMP -> {
        val intent = Intent(requireContext(), DmpActivity::class.java)
        extra?.let { intent.putExtras(it) }
        startActivity(intent)
      }
      FeatureItem.DEVICE_MANAGEMENT -> HomeFragmentDirections.actionNavigationToDeviceManagement()
        .let { findNavController().safeNavigate(it) }

      FeatureItem.SCHEDULER ->
        findNavController().safeNavigate(R.id.action_navigation_to_scheduler)

      FeatureItem.SHORTCUTS ->
        HomeFragmentDirections.actionNavigationToShortcuts()
          .let { findNavController().safeNavigate(it) }

      else ->
        Toasty.error(requireContext(), R.string.ThermoError_unexpectedError)
          .show()
    }
  }

  private fun handleEmptyDevices() {
    // The prompt shows only when no other dialog occupies the slot and the user's consent is
    // active.
    if (mDialog == null && getUserAuth().isConsentActive()) {
      mDialogIsEmptyPrompt = true
      mDialog = SimpleAlertDialog
        .warning(
          requireContext(),
          getString(R.string.add_device_warn)
        )
        .setTitle(getString(R.string.no_device_found))
        .setAnimation(R.raw.anim_empty)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.add), R.drawable.ic_baseline_add_24)
        { dialog, _ ->
          dialog?.dismiss()
          // Cleared before navigating, so a later empty emission can build a fresh prompt.
          mDialog = null
          navigateToAddDevice()
        }
        .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24)
        { d: DialogInterface?, _ ->
          d?.dismiss()
          // Cancel only closes the prompt; it shows again the next time an empty emission arrives
          // while the slot is free.
          mDialog = null
        }.create()
      mDialog?.show()
    }
  }

  private fun navigateToAddDevice() {
    val extra = Bundle().apply {
      // Passes a boolean argument under this key to the device management destination.
      putBoolean("should_move_add_device", true)
    }
    findNavController().safeNavigate(
      R.id.navigation_device_management,
      extra
    )
  }

  private fun showAdjustTimeWarming(
    time: Long,
    callback: (Boolean) -> Unit
  ) {
    // Replaces whatever dialog is showing, including the empty prompt. The flag is reset so a
    // later non-empty emission won't dismiss this warning.
    mDialog?.dismiss()
    mDialogIsEmptyPrompt = false
    mDialog = SimpleAlertDialog
      .warning(
        requireContext(),
        getString(R.string.application_message_dialog_title),
      )
      .setMessage(
        StringHelper.format(
          getString(R.string.local_time_wrong_msg),
          DateTimeHelper.convertToTimeString(time)
        )
      )
      .setCancelable(false)
      .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog, _ ->
        dialog.dismiss()
        mDialog = null
        callback(true)
      }
      .create()
      .apply {
        show()
      }
  }
}
