/*
 * Base for the measurement screens: it reads launch flags from the activity intent, builds the
 * view model of the subclass's type argument, and starts the device lookup. It also listens for
 * Bluetooth state broadcasts and brackets its lifetime with KumoService.enterMeasure and
 * quitMeasure. Once the view exists, LiveData observers turn view model state into screen
 * behaviour: a Bluetooth warning message, tutorial display, MQTT change callbacks, a clock
 * mismatch dialog and auto finish. Leaving the screen goes through finishMeasure, which asks for
 * confirmation only while a measurement runs. It then ends in setResultAndFinish, which returns
 * the device id and session start time to the caller.
 */
package com.obvero.rpm.ui.measure_base_component

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.services.KumoService
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.worker.BackgroundSyncWorker
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses must name a concrete view model class as the type argument in their own declaration,
 * because getVMClass reads it from the direct superclass at run time.
 */
abstract class BaseMeasureFragment<VM : MeasureBaseViewModel> : BaseFragment() {
    // data
    var hwid: String? = null

    /**
     * Assigned in onCreate before setupDevice and the receiver, both of which use it, so it is not
     * available earlier.
     */
    lateinit var viewModel: VM

    private lateinit var btReceiver: BroadcastReceiver
    /**
     * Kept in a field so onDestroyView can hide a pending alert when the view goes away.
     */
    private var finishAlert: DismissToast? = null

    // flag
    var autoStart: Boolean = false
    var autoFinish: Boolean = false
    var isFromDmpFeature: Boolean = false
    /**
     * Starts as true, so an initial connected value from the view model triggers no callback; only
     * a later change to false, and each change after that, reaches mqttOnConnected.
     */
    var isMqttConnected: Boolean = true

    abstract fun mqttOnConnected(connected: Boolean)

    @Suppress("UNCHECKED_CAST")
    private fun getVMClass(): Class<VM> {
        // Only the immediate superclass is inspected, so the cast depends on the subclass
        // extending this class directly with a class type argument.
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as Class<VM>
    }

    open fun setupActivityTitle() {
        // An intent without measure_type falls back to 0.
        val measureType = requireActivity().intent.getIntExtra("measure_type", 0)
        val title = ResourceHelper.getMeasureName(requireContext(), measureType)
        requireActivity().title = title
    }

    private fun initViewModel(): VM {
        return ViewModelProvider(this).get(getVMClass())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val myIntent = requireActivity().intent
        // The extras are read before setupDevice, which passes hwid to the lookup and copies
        // isFromDmpFeature into the view model.
        hwid = myIntent.getStringExtra("device_id")
        autoStart = myIntent.getBooleanExtra("auto_start", false)
        autoFinish = myIntent.getBooleanExtra("auto_finish", false)
        isFromDmpFeature = myIntent.getBooleanExtra("is_from_dmp_feature", false)

        setupActivityTitle()

        viewModel = initViewModel()
        setupDevice()

        // setup back press listener
        setupBackPressListener()

        // receiver
        btReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // Every state other than off or turning off counts as on, including the ERROR
                    // default used when the extra is missing.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                            onBluetoothDeviceChanged(true)
                        }
                        else -> {
                            onBluetoothDeviceChanged(false)
                        }
                    }
                }
            }
        }

        val actionStateChangeFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered on the context in onCreate and unregistered in onDestroy, so it follows the
        // fragment's lifetime, not the view's.
        requireContext().registerReceiver(btReceiver, actionStateChangeFilter)

        KumoService.enterMeasure(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a clock change made while the screen was in the background is
        // also checked.
        viewModel.checkTimeOfDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())
        checkUsbSerialSetup()

        val adapter = BluUtils.getAdapter(requireContext())
        // A missing adapter counts as Bluetooth off; the observer below reacts to this first
        // posted value.
        viewModel.bluetoothReady.postValue(adapter?.isEnabled ?: false)

        viewModel.bluetoothReady.observe(viewLifecycleOwner) {
            if (!it) {
                viewModel.errorMessage.postValue(getString(R.string.bluetooth_off_warning_msg))
            } else if (viewModel.errorMessage.value == getString(R.string.bluetooth_off_warning_msg)) {
                viewModel.errorMessage.postValue(null)
            }
        }

        // setup device observer
        viewModel.healthDevice.observe(viewLifecycleOwner) { onDeviceUpdate(it) }

        // setup mqtt observer
        viewModel.isConnectedLiveData.observe(viewLifecycleOwner, ::onMqttChanged)

        // setup time mismatch observer
        viewModel.flagShowAdjustTimeWarming.observe(viewLifecycleOwner) {
            // Zero means no mismatch; declining the adjustment writes 0 back to prefs so the
            // warning is not raised again.
            if (it != 0L) {
                showAdjustTimeWarming(it) { isAdjust ->
                    if (isAdjust) {
                        viewModel.adjustTimeWithDefaultOffset()
                    } else {
                        viewModel.updateMismatchTimeFlagToPrefs(0L)
                    }
                }
            }
        }

        viewModel.measureState.observe(viewLifecycleOwner) {
            if (it.isStop() && autoFinish) {
                // Auto finish needs both a stopped state and an ended session; a stop that does
                // not end the session keeps the screen open.
                if (viewModel.isMeasureSessionEnd()) {
                    finishAlert = DismissToast(requireActivity(), {
                        setResultAndFinish()
                    })
                    finishAlert?.show()
                }
            }
        }
    }

    override fun onDestroyView() {
        viewModel.healthDevice.removeObservers(viewLifecycleOwner)
        viewModel.isConnectedLiveData.removeObservers(viewLifecycleOwner)

        // stop confirm timer
        finishAlert?.hide()

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(btReceiver)
        // Pairs with enterMeasure in onCreate and passes the device id read from the intent.
        KumoService.quitMeasure(requireContext(), hwid)
    }

    private fun setupDevice() {
        viewModel.isFromDmpFeature = isFromDmpFeature
        viewModel.getDevice(hwid) {
            // The lookup can end while onCreate still runs; the screens draw the device into their views.
            lifecycleScope.launchWhenStarted { onDeviceReady(it!!) }
            // The lambda ends with Unit so it returns Unit rather than the Job from
            // launchWhenStarted.
            Unit
        }
    }

    open fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)

        // With auto_start set, measuring begins as soon as the device detail is shown, with no
        // user action.
        if (autoStart) {
            viewModel.startMeasure()
        }
    }

    open fun onBluetoothDeviceChanged(isTurnOff: Boolean) {
        viewModel.bluetoothReady.postValue(!isTurnOff)

        // In RETRY, Bluetooth readiness is still updated but the measurement is not stopped.
        if (viewModel.measureState.value == MeasuringState.RETRY) {
            return
        }

        if (isTurnOff) {
            // do thing on turn off bluetooth
            viewModel.stopMeasure()
        }
    }

    open fun onDeviceUpdate(device: HealthDevice) {
        onReceiveDeviceDetail(device)
    }

    private fun onMqttChanged(connected: Boolean) {
        // Repeated identical values are ignored, so subclasses see only real transitions.
        if (connected != isMqttConnected) {
            isMqttConnected = connected
            mqttOnConnected(connected)
        }
    }

    private fun checkUsbSerialSetup() {
        viewModel.checkUsbSerialSetup().onFailure {
            // Only a failed Result shows the dialog; success is silent.
            SimpleAlertDialog.error(requireContext(), "Phone line device is detected but not setup yet. Go to setting to setup the connection").show()
        }
    }

    fun onReceiveDeviceDetail(device: HealthDevice) {
        if (requireActivity() is BaseActivity) {
            // The tutorial key joins the DEVICE_DETAIL code, the device model and the
            // DEVICE_MEASURE code, so each model gets its own tutorial entry.
            val code = TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.DEVICE_MEASURE.code
            (requireActivity() as BaseActivity).showTutorial(
                    true,
                    TutorialArg(device.model, code)
                )
        }
    }

    private fun setupBackPressListener() {
        // Enabled from the start, so back always comes here; if the user cancels the confirmation,
        // nothing happens and the activity stays open.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishMeasure({ isQuit ->
                    if (isQuit) {
                        setResultAndFinish()
                    }
                })
            }
        })
    }

    /**
     * Splits the boolean result into separate quit and stay callbacks.
     */
    fun finishMeasure(resolve: () -> Unit, reject: () -> Unit) {
        finishMeasure { isQuit ->
            if (isQuit) {
                resolve()
            } else {
                reject()
            }
        }
    }

    fun finishMeasure(callback: (Boolean) -> Unit) {
        // A null or non-measuring state finishes at once without calling the callback; the
        // callback runs only after the user answers the dialog.
        if (viewModel.measureState.value?.isMeasuring() == true) {
            SimpleAlertDialog.warning(requireActivity(), requireContext().getString(R.string.quit_measure_confirm))
                .setTitle(requireContext().getString(R.string.application_message_dialog_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { dialog, _ ->
                    dialog.dismiss()
                    callback.invoke(true)
                }
                .setNegativeButton(requireContext().getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                    dialog.dismiss()
                    callback.invoke(false)
                }
                .build()
                .show()
        } else {
            setResultAndFinish()
        }
    }

    fun stopWithDelay() {
        lifecycleScope.launch {
            // The STOPPING state is visible for one second before stopMeasure; the job runs in
            // lifecycleScope, so it is cancelled if the fragment is destroyed first.
            viewModel.updateMeasureState(MeasuringState.STOPPING)
            delay(1000)
            viewModel.stopMeasure()
        }
    }

    fun setResultAndFinish() {
        val resultIntent = Intent()
        resultIntent.putExtra("device_id", hwid)
        // The session id is the start time reported by the view model.
        resultIntent.putExtra("session_id", viewModel.getStartTime())
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    fun showBleOffMessageWithCallback(callback: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(requireActivity(), getString(R.string.bluetooth_off_warning_msg))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.turn_on), R.drawable.ic_check_white_24dp) { dialog, _ ->
                dialog.dismiss()
                // The caller's callback is passed on to enableBLE; choosing cancel never calls it.
                viewModel.enableBLE(callback)
            }
            .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showAdjustTimeWarming(time: Long, callback: (Boolean) -> Unit) {
        // The dialog cannot be cancelled and has a single button, so the callback is only called
        // with true here.
        SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.application_message_dialog_title)
        )
            .setMessage(StringHelper.format(getString(R.string.local_time_wrong_msg), DateTimeHelper.convertToTimeString(time)))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog, _ ->
                dialog.dismiss()
                callback(true)
            }
            .create()
            .show()
    }
}
