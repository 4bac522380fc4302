/*
 * Runs the auto-pilot measuring screen: it lists the user's active devices that support
 * auto-pilot, finds matching devices through a BLE scan and through GATT-connected devices, and
 * opens the measurement screen for the first device found that is not yet measured. The view
 * model's active-devices LiveData feeds setupDevices, which splits devices into a pending list and
 * a done list. Each onResume starts the Bluetooth client, the state observer and both scans, and
 * onPause disposes all of them. A measurement result marks its device as done and rebuilds the
 * lists. When nothing is pending and the view model reports ready, the screen shows a success
 * toast and goes back.
 */
package com.obvero.rpm.ui.autopilot

import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.Stream
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentAutoPilotBinding
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.CustomizedDialog
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.rxjava.RetryWithDelay2
import com.obvero.rpm.services.KumoService
import com.obvero.rpm.ui.adapter.AutoPilotDeviceAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.user_login.LoginActivity
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@AndroidEntryPoint
class AutoPilotFragment : Hilt_AutoPilotFragment() {

    companion object {
        /**
         * Request code passed to ActivityCompat.requestPermissions with the host activity, so the
         * permission result is delivered to that activity.
         */
        private const val MY_PERMISSIONS_REQUEST_BLUETOOTH = 18

        // timeout in seconds for the BLE scan and the bonded devices lookup
        private const val SCAN_TIMEOUT = 15L
    }

    /**
     * Created anew by config() on every onResume, so every method that uses it with !! must run
     * after config().
     */
    private var rxBleClient: RxBleClient? = null
    /**
     * Set to true when the BLE scan is subscribed and never set back to false in this class;
     * isScanning() ORs it with isBondedScanning.
     */
    private var isBLEScanning = false
    private var isBondedScanning = false
    /**
     * Null after onDestroyView, so a binding!! from a late callback throws at that point.
     */
    private var binding: FragmentAutoPilotBinding? = null
    private val vm by viewModels<AutoPilotViewModel>()
    private val disposables = CompositeDisposable()
    private var isHideTutorial = false
    /**
     * Holds the tutorial dialog. onResume only shows the tutorial while this is null, and it is
     * never reset to null, so the tutorial shows at most once per fragment instance.
     */
    private var mDialog: Dialog? = null
    private var adapter: AutoPilotDeviceAdapter? = null
    /**
     * Lists the devices already measured in this session and uses the DISABLED adapter mode;
     * adapter lists the devices still pending.
     */
    private var doneAdapter: AutoPilotDeviceAdapter? = null
    private var mActiveDevicesLiveData: LiveData<List<HealthDevice>>? = null
    /**
     * Kept outside disposables so clear() does not stop it; only resetDurationTimer in onPause
     * stops it.
     */
    private var mTimerDisposable: Disposable? = null
    /**
     * Kept so a new scan can dispose the previous one before starting, even though it is also held
     * in disposables.
     */
    private var scanSubscription: Disposable? = null

    private var getConnectedSubscription: Disposable? = null
    private var isTutorialShowed = false


    /**
     * Registered while the fragment is constructed, because the launcher must be registered before
     * the fragment is created. An OK result marks the device from "device_id" as done with its
     * "session_id" (0 if absent), shows the done label and rebuilds the lists.
     */
    private val saveMeasureActivityIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != AppCompatActivity.RESULT_OK) return@registerForActivityResult
            if (result.data == null) return@registerForActivityResult
            val deviceId = requireNotNull(result.data).getStringExtra("device_id")
            val sessionId = requireNotNull(result.data).getLongExtra("session_id", 0)
            Timber.i("Finish sessionId = $sessionId")
            // Throws if the result carries no "device_id" extra.
            vm.addDoneDevice(deviceId!!, sessionId)
            binding!!.tvDoneDevicesLabel.visibility = View.VISIBLE
            // Rebuilds the lists from the latest LiveData value, which moves the device into the
            // done list. If it was the last pending device, this can finish the screen.
            reConfigDevices()
        }

    private fun isScanning(): Boolean {
        return isBLEScanning || isBondedScanning
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_auto_pilot, container, false)
        binding = FragmentAutoPilotBinding.bind(rootView)
        configToolbar()
        configLayout()
        // Paired with quitMeasure in onDestroyView, so the measure state spans the view's
        // lifetime.
        KumoService.enterMeasure(requireContext())
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
        // Observers are removed explicitly before the binding is nulled, so no further LiveData
        // emission reaches setupDevices.
        mActiveDevicesLiveData?.removeObservers(viewLifecycleOwner)
        binding = null
        KumoService.quitMeasure(requireContext())
    }

    private fun enableForegroundService() {
        // Fire-and-forget write of "force_foreground" on an IO thread. Errors are dropped, and the
        // subscription is not tracked in disposables.
        Completable
            .fromCallable { sharedPrefs.put("force_foreground", 5) }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    private fun showTutorialDialog() {
        isHideTutorial = false
        mDialog = CustomizedDialog.autoPilotHelp(
            requireActivity(),
            sharedPrefs
        )

        mDialog!!.show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission of the active devices rebuilds both lists through setupDevices.
        mActiveDevicesLiveData = vm.loadUserActiveDevices(userAuth.userId())
        mActiveDevicesLiveData?.observe(viewLifecycleOwner) { healthDevices: List<HealthDevice>? ->
            setupDevices(
                healthDevices
            )
        }

        val flagShowAdjustTimeWarming = vm.getFlagShowAdjustTimeWarming()
        // A value of 0 means no warning. Any other value is shown as a local-time warning, and
        // pressing OK opens the system date settings.
        flagShowAdjustTimeWarming.observe(viewLifecycleOwner) { unixTime: Long? ->
            if (unixTime != 0L) {
                showAdjustTimeWarming(unixTime!!) { isOk ->
                    if (isOk) requireContext().startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
            }
        }
    }

    override fun onResume() {
        // Three exclusive branches: a logged-out user is sent to login, a pending consent blocks
        // with a dialog, and otherwise the tutorial and scanning start. Only the last branch
        // starts scanning.
        if (!userAuth.isUserLogin()) {
            //redirect to login page if user already logged out
            val intent: Intent =
                Intent(
                    requireContext(),
                    LoginActivity::class.java
                )
            requireContext().startActivity(intent)
        } else if (userAuth.isConsentPending()) {
            // The animation is paused because the non-cancelable dialog ends the activity and
            // scanning never starts in this branch.
            binding!!.animLottie.pauseAnimation()
            SimpleAlertDialog.warning(requireContext(), R.string.require_sign_consent_form_msg)
                .setCancelable(false)
                .setTitle(getString(R.string.application_alert))
                .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    requireActivity().finish()
                }.show()
        } else {
            isHideTutorial = sharedPrefs.getBoolean("hide_ap_tut")

            if (!isHideTutorial && mDialog == null) {
                showTutorialDialog()
                isTutorialShowed = true
            }

            // Runs before config() starts a new scan, so highlights from the previous scan are
            // cleared before setActiveDevice is called again.
            adapter!!.resetScanResults()
            vm.checkEnv()
            config()
        }
        super.onResume()
    }

    private fun reConfigDevices() {
        setupDevices(mActiveDevicesLiveData?.value)
    }

    private fun setupDevices(devices: List<HealthDevice>?) {
        // A device qualifies when it supports auto-pilot and its status equals "active", ignoring
        // case. Qualified devices whose hwid is in the view model's done set go to doneDevices,
        // and the rest go to healthDevices. For example, three qualified devices with one done
        // hwid give two pending and one done, so size is 3.
        val healthDevices: MutableList<HealthDevice> = ArrayList()
        val doneDevices: MutableList<HealthDevice> = ArrayList()
        val size = AtomicInteger()

        if (devices != null) {
            Stream.of(devices)
                .filter { device: HealthDevice ->
                    DeviceModelDetector.isDeviceSupportAutoPilot(device) && device.status!!.equals(
                        "active",
                        ignoreCase = true
                    )
                }
                .forEach { device: HealthDevice ->
                    size.getAndIncrement()
                    if (vm.getDoneDevices().contains(device.hwid)) {
                        doneDevices.add(device)
                    } else {
                        healthDevices.add(device)
                    }
                }
        }

        // A null list or no qualified device shows a warning and returns early, leaving both
        // adapters unchanged.
        if (size.get() == 0) {
            SimpleAlertDialog.warning(requireContext(), R.string.autopilot_no_qualified_devices)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }.show()
            return
        }

        adapter!!.updateDevices(healthDevices)
        doneAdapter!!.updateDevices(doneDevices)

        //all qualified devices are measured
        if (healthDevices.size == 0 && vm.isReady()) {
            doAfterMeasureCompleted()
        }
    }

    private fun doAfterMeasureCompleted() {
        Toasty.success(requireContext(), R.string.autopilot_finished, Toast.LENGTH_LONG).show()
        // Leaves the screen through the back dispatcher, which runs whatever back handling the
        // activity has.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }


    override fun onPause() {
        // Disposes the scans, the state observer and the bonded lookup. onResume builds them all
        // again through config().
        clear()
        CoreLoadingDialog.dismiss(mDialog)
        resetDurationTimer()
        super.onPause()
    }

    private fun resetDurationTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable!!.dispose()
            mTimerDisposable = null
        }
    }

    private fun clear() {
        // clear() disposes the current subscriptions but keeps the container usable, unlike
        // dispose(), so onResume can add new ones.
        disposables.clear()
    }


    private fun configToolbar() {
        // Requires an AppCompatActivity host with a support action bar. The cast and the !! throw
        // otherwise.
        val mActivity: AppCompatActivity = requireActivity() as AppCompatActivity
        val ab = mActivity.supportActionBar!!

        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
        ab.setDisplayShowCustomEnabled(true)
        ab.setCustomView(R.layout.toolbar_autopilot)
        ab.elevation = 0f
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)
        val view = ab.customView
        (view.findViewById<View>(R.id.toolbar_title) as TextView).setText(R.string.autopilot)
        // The tutorial overlay is only requested when the host extends BaseActivity. Other hosts
        // skip it.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(
                    null,
                    TutorialKey.AUTO_PILOT.code
                )
            )
        }
    }

    private fun redirectToMeasure(device: HealthDevice?) {
        if (device == null) {
            return
        }
        // The builder may return null for a device it cannot handle, in which case nothing is
        // launched and the foreground flag is not written.
        val intent: Intent = AutoPilotIntentBuilder.create(
            requireContext(),
            device,
            true,
            false
        ) ?: return
        saveMeasureActivityIntent.launch(intent)
        enableForegroundService()
    }

    private fun configLayout() {
        binding!!.wvContent.loadUrl("file:///android_asset/autopilot.html")
        // Placeholder text until updateUIForScanning switches it to the scanning message.
        binding!!.tvScanning.setText(R.string.on_setting_up)
        binding!!.tvAlertMessage.visibility = View.GONE

        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(requireContext())
        val dividerItemDecoration: RecyclerView.ItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        adapter = AutoPilotDeviceAdapter(requireContext())
        adapter!!.setOnItemClick { device: HealthDevice ->
            redirectToMeasure(
                device
            )
        }
        binding!!.rcvDevices.setLayoutManager(layoutManager)
        binding!!.rcvDevices.addItemDecoration(dividerItemDecoration)
        binding!!.rcvDevices.setHasFixedSize(true)
        binding!!.rcvDevices.setAdapter(adapter)

        doneAdapter = AutoPilotDeviceAdapter(requireContext(), AutoPilotDeviceAdapter.AdapterMode.DISABLED)
        // The done list uses the DISABLED mode but still wires clicks, so a done device can be
        // measured again.
        doneAdapter!!.setOnItemClick { device: HealthDevice ->
            redirectToMeasure(
                device
            )
        }
        binding!!.rcvDoneDevices.setLayoutManager(LinearLayoutManager(requireContext()))
        binding!!.rcvDoneDevices.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding!!.rcvDoneDevices.setHasFixedSize(true)
        binding!!.rcvDoneDevices.setAdapter(doneAdapter)
    }

    //region ----------- scanner ---------------
    private fun config() {
        // The state observer is subscribed before the first scan attempt, so a client that is not
        // READY yet triggers startScan later when it becomes READY.
        rxBleClient = RxBleClient.create(requireContext())
        subscribeStatesChanges()
        handleStartScan()
    }


    private fun resetScannerBLEOnly() {
        // Error path of the BLE scan. The message depends on isScanning(), and only the BLE scan
        // is restarted while the bonded lookup keeps running.
        binding!!.tvAlertMessage.visibility = View.VISIBLE

        if (isScanning()) {
            binding!!.tvAlertMessage.setText(R.string.no_registered_ble_device_found)
        } else {
            binding!!.tvAlertMessage.setText(R.string.scan_bluetooth_devices_error)
        }

        scanBleDevices()
    }

    private fun resetScannerBondedOnly() {
        // Same as resetScannerBLEOnly, but it restarts only the connected-devices lookup.
        binding!!.tvAlertMessage.visibility = View.VISIBLE

        if (isScanning()) {
            binding!!.tvAlertMessage.setText(R.string.no_registered_ble_device_found)
        } else {
            binding!!.tvAlertMessage.setText(R.string.scan_bluetooth_devices_error)
        }

        getBondedDevices()
    }

    private fun handleStartScan() {
        if (isPermissionGranted()) {
            startScan()
        } else {
            requestPermission()
        }
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(rxBleClient!!.recommendedScanRuntimePermissions[0]),
            MY_PERMISSIONS_REQUEST_BLUETOOTH
        )
    }

    private fun startScan() {
        // When Bluetooth is not READY, the code asks to enable it and returns.
        // subscribeStatesChanges calls startScan again once the state becomes READY.
        if (rxBleClient!!.state != RxBleClient.State.READY) {
            //ask to turn on ble again
            BluUtils.enable(requireContext())
            return
        }
        scanBleDevices()
        getBondedDevices()
    }

    private fun getBondedDevices() {
        isBondedScanning = true
        // Disposes the previous lookup so repeated startScan calls do not stack subscriptions.
        getConnectedSubscription?.dispose()
        updateUIForScanning()
        val manager =
            requireContext().getSystemService(AppCompatActivity.BLUETOOTH_SERVICE) as BluetoothManager

        // Reads the devices currently connected over GATT on the calling thread, before the Rx
        // chain moves work to IO.
        val bondedDevices = manager.getConnectedDevices(BluetoothProfile.GATT)
        Timber.i("scanBondedDevices size: " + bondedDevices.size)

        // With no connected device, the method returns and isBondedScanning stays true.
        if (bondedDevices.isNullOrEmpty()) {
            return
        }

        // Each connected address is looked up among the user's devices, and only auto-pilot models
        // pass. A lookup with no item for SCAN_TIMEOUT seconds, or any error, goes through
        // RetryWithDelay2 before the error handler restarts this lookup.
        val disposable = Observable.fromIterable(bondedDevices)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { isBondedScanning = true }
            .flatMapSingle { vm.loadDevice(userAuth.userId(), it.address) }
            .filter {
                DeviceModelDetector.isDeviceSupportAutoPilot(it)
                    .apply { Timber.i("scanBondedDevices filter: %s $this", it.hwid) }
            }
            .timeout(SCAN_TIMEOUT, TimeUnit.SECONDS)
            .retryWhen(RetryWithDelay2(6, 1000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ healthDevice -> //subscribe received devices

                    Timber.i("healthDevice: %s", healthDevice.hwid)
                    handleScanDeviceReceived(healthDevice)
                },
                { e -> // on subscribe error
                    resetScannerBondedOnly()
                    Timber.e(e, "scan ble devices error")
                }
            )
        this.getConnectedSubscription = disposable
        disposables.add(disposable)
    }

    private fun scanBleDevices() {
        scanSubscription?.dispose()
        updateUIForScanning()
        // The empty ScanFilter matches every advertiser. Filtering is done in the chain: supported
        // model, then a built HealthDevice, then the view model's auto-pilot check.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
            .build()
        val disposable = rxBleClient!!.scanBleDevices(
            scanSettings,
            ScanFilter.Builder().build(),
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isBLEScanning = true
                startDurationTimer()
            }
            .filter { scanResult: ScanResult ->
                DeviceModelDetector.isSupport(
                    scanResult
                )
            }
            .map { scanResult: ScanResult ->
                DeviceModelDetector.buildHealthDevice(
                    scanResult,
                    userAuth.userId()
                )!!
            }
            .filter { healthDevice: HealthDevice ->
                vm.isSupportAutoPilot(
                    healthDevice
                )
            }
            .timeout(SCAN_TIMEOUT, TimeUnit.SECONDS)
            .retryWhen(RetryWithDelay2(6, 1000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ healthDevice -> //subscribe received devices

                    Timber.i("healthDevice: %s", healthDevice?.hwid)
                    healthDevice?.let { handleScanDeviceReceived(it) }
                },
                { e -> // on subscribe error
                    resetScannerBLEOnly()
                    Timber.e(e, "scan ble devices error")
                }
            )

        this.scanSubscription = disposable
        disposables.add(disposable)
    }

    private fun handleScanDeviceReceived(healthDevice: HealthDevice) {
        // Both scan paths end here on the main thread. Every found device is registered and
        // highlighted, but the measurement opens only for a device not yet done.
        binding!!.tvAlertMessage.visibility = View.GONE
        vm.addDevice(healthDevice)
        adapter!!.setActiveDevice(healthDevice)
        if (!vm.isDeviceDone(healthDevice)) {
            redirectToMeasure(healthDevice)
        }
    }

    private fun startDurationTimer() {
        // Starts only once until resetDurationTimer clears it. interval emits 0 after one second,
        // so after three seconds the text shows the formatting of 2.
        if (mTimerDisposable == null) {
            binding!!.tvDuration.setText(R.string.duration_00_00_00)

            mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { seconds: Long ->
                    binding!!.tvDuration.text =
                        StringHelper.formatDuration(requireContext(), seconds)
                })
        }
    }

    private fun isPermissionGranted(): Boolean {
        //no permission required for ble in v22 and down
        return if (Build.VERSION.SDK_INT <= 22) true else rxBleClient!!.isScanRuntimePermissionGranted
    }

    private fun subscribeStatesChanges() {
        val disposable = rxBleClient!!.observeStateChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state: RxBleClient.State? ->
                    if (state === RxBleClient.State.READY) {
                        // everything should work
                        this.startScan()
                    }
                },
                { e: Throwable? -> Timber.e(e) }
            )
        disposables.add(disposable)
    }

    private fun updateUIForScanning() {
        // The text changes only once a flag is set. In startScan, scanBleDevices runs before its
        // doOnSubscribe sets isBLEScanning, so on the first pass the text is set by
        // getBondedDevices, which sets isBondedScanning first.
        if (isScanning()) {
            binding!!.tvScanning.setText(R.string.scanning_for_your_devices)
        }
    }

    //endregion
    private fun showAdjustTimeWarming(time: Long, callback: (Boolean) -> Unit) {
        // A non-cancelable warning showing the given time formatted into the message. Only the
        // positive button is set, and it calls callback with true.
        SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.application_message_dialog_title)
        )
            .setMessage(
                StringHelper.format(
                    getString(R.string.local_time_wrong_msg),
                    DateTimeHelper.convertToTimeString(time)
                )
            )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                callback(true)
            }
            .create().show()
    }
}
