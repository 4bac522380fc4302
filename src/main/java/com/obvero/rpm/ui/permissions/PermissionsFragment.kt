/*
 * Shows a checklist of what the app needs from the device and lets the user fix each item:
 * location with GPS, Bluetooth, camera, NFC, battery optimization, background data, exact alarms
 * and, on Android 13+, notifications. Each check method reads the current state, updates its row's
 * status and guide text, and sets or clears its own bit in appStatus, then calls checkFinish.
 * checkFinish shows Finish instead of Accept All only when all eight bits are set. Row clicks and
 * Accept All request runtime permissions through RxPermissions or open system settings. The checks
 * run again from onResume, from activity-result launchers and from a broadcast receiver that
 * watches system state changes, and the mode given at construction decides where Finish leads.
 */
package com.obvero.rpm.ui.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.ConnectivityManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController

import com.obvero.rpm.R
import com.obvero.rpm.ble.time_service.CurrentTimeService
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentPermissionsBinding
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.onboarding.DiagnosticListener
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects

import timber.log.Timber

/**
 * Hilt injects this fragment through the generated Hilt_PermissionsFragment base. Three
 * constructors let a caller pass a mode and, optionally, a listener.
 */
@AndroidEntryPoint
class PermissionsFragment: Hilt_PermissionsFragment {
    /**
     * Holds every pending permission-request subscription and is cleared in onDestroyView, so no
     * request callback reaches views after they are released.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so every check and every click handler depends on the view existing.
     */
    private var _binding: FragmentPermissionsBinding? = null

    /**
     * Created in onCreateView with this fragment as the ViewModelStore owner.
     */
    lateinit var vm: PermissionsViewModel

    /**
     * Created in onCreate, before any view callback, because the click handlers and checks call
     * isGranted on it.
     */
    private lateinit var rxPermissions: RxPermissions

    private val binding get() = _binding!!

    /**
     * The launchers are property initializers, so they are registered before the fragment is
     * created, as the Activity Result API requires. This one handles the return from the app
     * details screen opened by showPermissionRequiredDialog. On RESULT_OK it moves on to the
     * battery-optimization request. Whatever the result, it runs every check again.
     */
    private val appDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            requestBatteryOptimize()
        }

        checkingPermissions()
    }
    /**
     * Handles the return from the ignore-battery-optimizations system dialog. On RESULT_OK it
     * refreshes the battery row and warns if optimization is still applied. It then runs every
     * check again, whatever the result.
     */
    private val requestBatteryOptimizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            checkBatteryOptimization()

            if(!DeviceHelper.isBatteryOptimizeOff(requireContext())){
                showWarning(R.string.please_grant_all_permissions)
            }
        }
        checkingPermissions()
    }

    /**
     * Handles the return from the per-app background data settings. It follows the same pattern as
     * the battery launcher, using the internet row and DeviceHelper.isInternetOptimizeOff.
     */
    private val requestInternetOptimizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            checkInternetOptimization()

            if(!DeviceHelper.isInternetOptimizeOff(requireContext())){
                showWarning(R.string.please_grant_all_permissions)
            }
        }
        checkingPermissions()
    }

    /**
     * Looked up through BluUtils on every access rather than cached. A null adapter counts as
     * Bluetooth off in isBLEEnabled and checkBluetoothPermission.
     */
    private val bleAdapter: BluetoothAdapter?
        get() = BluUtils.getAdapter(requireContext())

    /**
     * Read by onFinishClick. It is written to the saved state under the key "mode" and restored
     * from it in onCreate.
     */
    private var mMode = 0
    /**
     * Set in onViewCreated. isNFCEnabled and checkNFCPermission dereference it with !!, so they
     * expect onViewCreated to have run first.
     */
    private var nfcManager: NfcManager? = null

    /**
     * Set by the two-argument constructor or, if still null, from the host in onAttach. It stays
     * null when the host is not a DiagnosticListener, and then Finish in onboarding mode only
     * starts the time server.
     */
    private var cb: DiagnosticListener? = null

    // One bit per satisfied check; the finish button shows once all bits are set
    private var appStatus = INITIAL_BIT

    /**
     * Resolved once in onCreateView against the current theme. Dark red is used by the location,
     * Bluetooth, battery, internet, alarm and notification rows, and warning by the camera and NFC
     * rows.
     */
    private var colorDarkRed = 0
    private var colorWarning = 0
    private var successColor = 0

    /**
     * Built by setupDeviceSettingsReceiver, registered by registerDeviceEvent and unregistered in
     * onDestroyView.
     */
    private var deviceSettingsReceiver: BroadcastReceiver? = null

    /**
     * The framework recreates fragments through the no-argument constructor; mMode comes back from
     * the saved state and cb from the host activity.
     */
    constructor(): super()
    /**
     * Stores only the mode. The listener is then picked up from the host in onAttach.
     */
    constructor(mode: Int): super() { mMode = mode }
    /**
     * A listener passed here survives onAttach, because onAttach assigns cb only when it is still
     * null.
     */
    constructor(mode: Int, cb: DiagnosticListener): super() {
        mMode = mode
        this.cb = cb
    }

    /**
     * Inflates the binding, creates the view model, resolves the row colours and asks a
     * BaseActivity host to show the permission-manager tutorial.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPermissionsBinding.inflate(inflater, container, false)
        vm = ViewModelProvider(this)[PermissionsViewModel::class.java]

        colorDarkRed = ResourcesCompat.getColor(
            resources,
            R.color.cl_dark_red,
            requireContext().theme
        )
        colorWarning = ResourcesCompat.getColor(
            resources,
            R.color.cl_darkWarningColor,
            requireContext().theme
        )
        successColor = ResourcesCompat.getColor(
            resources,
            R.color.successColor,
            requireContext().theme
        )

        // Only a BaseActivity host gets the tutorial call. Any other host skips it.
        if(requireActivity() is BaseActivity){
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg("", TutorialKey.PERMISSION_MANAGER.code)
            )
        }

        return binding.root
    }

    /**
     * Runs before onCreate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null for a host that is not a DiagnosticListener instead of
        // throwing.
        if (cb == null) cb = context as? DiagnosticListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved mode replaces the value of 0 set by the no-argument constructor.
        // The second argument keeps the current value when the key is absent.
        savedInstanceState?.let { mMode = it.getInt("mode", mMode) }

        rxPermissions = RxPermissions(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreate, under the same key.
        outState.putInt("mode", mMode)
    }

    /**
     * Wires each row to its click handler and starts listening for system state broadcasts. The
     * first full check comes from onResume, which runs after this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("INITIAL_BIT: %d", INITIAL_BIT)

        // The nullable cast keeps a missing NFC service as null instead of failing the cast.
        nfcManager = requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager?

        setupDeviceSettingsReceiver()

        // In onboarding mode the note block is shown and Finish is relabelled as Next.
        if(mMode == MODE_ON_BOARDING) {
            binding.lnlNote.visibility = View.VISIBLE
            binding.btnFinish.text = getString(R.string.next)
        }

        binding.lnlNFC.setOnClickListener { onNFCClick() }
        binding.lnlCamera.setOnClickListener { onCameraPermissionClick() }
        binding.lnlBatteryOptimize.setOnClickListener { onBatteryOptimizeClick() }
        binding.lnlInternetOptimization.setOnClickListener{ onInternetOptimizeClick() }
        binding.lnlLocationPermission.setOnClickListener { onLocationPermissionClick() }
        binding.lnlBluetoothPermission.setOnClickListener { onBluetoothPermissionClick() }
        binding.lnlAlarm.setOnClickListener { onAlarmPermissionClick() }
        binding.btnAcceptAll.setOnClickListener{ onAcceptAll() }
        binding.btnFinish.setOnClickListener { onFinishClick() }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so the row and its
        // click handler exist only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            binding.lnlNotificationPermission.visibility = View.VISIBLE
            binding.lnlNotificationPermission.setOnClickListener { onNotificationPermissionClick() }
        }
        else{
            binding.lnlNotificationPermission.visibility = View.GONE
        }

        // setupDeviceSettingsReceiver, called above, must run before this, because this registers
        // the receiver object it builds.
        registerDeviceEvent()
    }

    /**
     * On Android 12+ opens the exact-alarm settings with plain startActivity, so there is no
     * result callback. The row is refreshed by the state-change broadcast or by onResume. Below
     * Android 12 it only runs the alarm check again.
     */
    private fun onAlarmPermissionClick(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            startActivity(intent)
        }
        else{
            checkAlarmPermission()
        }
    }

    /**
     * Maps each broadcast action to the one check it affects. Any other registered action, which
     * is the NFC adapter state change, falls through to a full check. Exceptions thrown while
     * checking are caught and dropped.
     */
    private fun setupDeviceSettingsReceiver(){
        deviceSettingsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // A null action makes requireNonNull throw, and the catch below takes it.
                    when(Objects.requireNonNull(intent.action)){
                        ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED -> {
                            checkInternetOptimization()
                        }

                        LocationManager.PROVIDERS_CHANGED_ACTION -> {
                            checkLocationPermission()
                        }

                        BluetoothAdapter.ACTION_STATE_CHANGED -> {
                            checkBluetoothPermission()
                        }

                        AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                            checkAlarmPermission()
                        }

                        else -> checkingPermissions()
                    }
                } catch (e:  Exception) { }
            }
        }
    }

    /**
     * Runs every check each time the fragment resumes. This covers returns from screens opened
     * with plain startActivity, such as GPS, NFC and exact-alarm settings.
     */
    override fun onResume() {
        super.onResume()

        checkingPermissions()
    }

    /**
     * Unregisters the receiver and disposes pending requests before the binding is released, so
     * nothing writes to views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        requireContext().unregisterReceiver(deviceSettingsReceiver)

        // clear rather than dispose keeps the container usable if a new view is created for this
        // fragment later.
        disposables.clear()
        _binding = null
    }

    /**
     * Requests all runtime permissions in one batch: location, NFC, camera, plus the Bluetooth and
     * notification lists from DeviceHelper.
     */
    private fun onAcceptAll() {
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NFC,Manifest.permission.CAMERA)
        permissions.addAll(DeviceHelper.getBluetoothPermissions())
        permissions.addAll(DeviceHelper.getPostNotificationPermissions())

        // RxPermissions emits a single true only when every permission in the batch is granted.
        // The empty second lambda ignores errors.
        disposables.add(
            rxPermissions.request(*permissions.toTypedArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        // When everything is granted, at most one special-access screen opens per
                        // tap, in the order battery optimization, exact alarm, background data.
                        // The battery and data screens return through launchers that run all
                        // checks again, so another tap on Accept All moves to the next unmet item.
                        // Any denial opens the dialog that leads to the app details screen.
                        value: Boolean ->

                           if(value){
                               if(!DeviceHelper.isBatteryOptimizeOff(requireContext())) {
                                   requestBatteryOptimize()
                               }
                               else if(!DeviceHelper.isExactAlarmGranted(requireContext())){
                                   onAlarmPermissionClick()
                               }
                               else if(!DeviceHelper.isInternetOptimizeOff(requireContext())){
                                   requestInternetOptimize()
                               }
                           }
                           else showPermissionRequiredDialog(requireContext(), getString(R.string.all_permissions_required_desc))

                            // These five rows are refreshed whatever the outcome. The battery,
                            // internet and alarm rows are refreshed by their launchers, broadcasts
                            // or onResume.
                            checkCameraPermission()
                            checkNFCPermission()
                           checkBluetoothPermission()
                           checkLocationPermission()
                           checkNotificationPermission()
                        }
                ) {}
        )
    }

    private fun onFinishClick(){
        // Started with the application context before leaving, in every mode.
        CurrentTimeService.startServer(requireContext().applicationContext)

        // Example: a fragment built with mode 3 calls cb.onComplete(). One built with mode 0 acts
        // as a back press, and one built with any other value, such as 1, finishes the host
        // activity.
        when(mMode){
            MODE_ON_BOARDING -> cb?.onComplete()
            0 -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> requireActivity().finish()
        }
    }

    private fun onBluetoothPermissionClick(){
        // If the Bluetooth permissions are missing, this requests them and shows the settings
        // dialog on denial. Once they are granted but the adapter is off, it tries to enable the
        // adapter. Otherwise the click does nothing.
        if(!DeviceHelper.blePermissionGranted(rxPermissions)){
            disposables.add(
                rxPermissions.request(*DeviceHelper.getBluetoothPermissions().toTypedArray())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .firstOrError()
                    .subscribe { value: Boolean, _: Throwable? ->
                        when {
                            !value -> {
                                showPermissionRequiredDialog(
                                    requireContext(),
                                    getString(R.string.bluetooth_permission_required_desc)
                                )
                            }
                            else -> {
                                checkBluetoothPermission()
                            }
                        }
                    }
            )
        }
        else if(!isBLEEnabled()){
            turnOnBluetooth()
        }
    }

    private fun turnOnBluetooth(){
        val result = ActivityCompat.checkSelfPermission(requireContext(),
            Manifest.permission.BLUETOOTH_CONNECT
        )

        // On Android 12+ enabling needs BLUETOOTH_CONNECT, so this returns without action when it
        // is not granted. Below Android 12 the checkSelfPermission result is not used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && result != PackageManager.PERMISSION_GRANTED) return

        // With no adapter the ?. makes this a no-op.
        bleAdapter?.enable()
    }

    /**
     * GPS must be on before the permission is asked. When GPS is on and the permission is already
     * granted, the click does nothing.
     */
    private fun onLocationPermissionClick(){
        if(!DeviceHelper.isGPSEnabled(requireContext())){
            showEnableGPSDialog(requireContext())
        }
        else{
            if(!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                disposables.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe { value: Boolean, _: Throwable? ->
                            when {
                                !value -> {
                                    showPermissionRequiredDialog(
                                        requireContext(),
                                        getString(R.string.location_permission_required_desc)
                                    )
                                }
                                else -> {
                                    checkLocationPermission()
                                }
                            }
                        }
                )
            }
        }
    }

    /**
     * Shown after a denial. The positive button opens this app's page in system settings through
     * appDetailLauncher, so a full check runs on return.
     */
    private fun showPermissionRequiredDialog(context: Context, msg: String){
        SimpleAlertDialog.warning(context, msg)
            .setTitle(getString(R.string.application_message_dialog_title))
            .setPositiveButton(getString(R.string.grant_permission),null) {
                    dialog, _ -> run {
                dialog.dismiss()

                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package URI built from the context's package name targets this app's own
                // details page.
                intent.data = Uri.fromParts("package", context.packageName, null)
                appDetailLauncher.launch(intent)
            }
            }
            .show()
    }

    /**
     * Opens the location source settings with plain startActivity. The change comes back through
     * the PROVIDERS_CHANGED broadcast or through onResume.
     */
    private fun showEnableGPSDialog(context: Context){
        SimpleAlertDialog.warning(context, getString(R.string.required_bluetooth_desc))
            .setTitle(getString(R.string.application_message_dialog_title))
            .setPositiveButton(resources.getString(R.string.ok),null) {
                    dialog, _ -> run {
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            }
            .show()
    }

    private fun onBatteryOptimizeClick(){
        // Opens the system request only while optimization is still applied. Otherwise it just
        // refreshes the row.
        if(!DeviceHelper.isBatteryOptimizeOff(requireContext())) requestBatteryOptimize()
        else{
            checkBatteryOptimization()
        }
    }

    private fun onInternetOptimizeClick(){
        // Opens the background data settings only while the restriction is reported. Otherwise it
        // just refreshes the row.
        if(!DeviceHelper.isInternetOptimizeOff(requireContext())) requestInternetOptimize()
        else{
            checkInternetOptimization()
        }
    }

    private fun onCameraPermissionClick(){
        // On a device without a camera the click is ignored. Otherwise it requests CAMERA, or only
        // refreshes the row if CAMERA is already granted.
        if(isCameraPresent()){
            if(!rxPermissions.isGranted(Manifest.permission.CAMERA)){
                disposables.add(
                    rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe { value: Boolean, _: Throwable? ->
                            when {
                                !value -> {
                                    showPermissionRequiredDialog(
                                        requireContext(),
                                        getString(R.string.camera_permission_desc)
                                    )
                                }
                                else -> {
                                    checkCameraPermission()
                                }
                            }
                        }
                )
            }
            else{
                checkCameraPermission()
            }
        }
    }


    /**
     * A device with no NFC adapter ignores the click. With NFC on, the NFC permission is requested
     * if it is not yet granted. With NFC off, a dialog points to the NFC settings.
     */
    private fun onNFCClick(){
        val adapter = nfcManager?.defaultAdapter
        if(adapter == null) return

        if(isNFCEnabled()){
            if(!rxPermissions.isGranted(Manifest.permission.NFC)){
                disposables.add(
                    rxPermissions.request(Manifest.permission.NFC)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe { value: Boolean, _: Throwable? ->
                            when {
                                !value -> {
                                    showPermissionRequiredDialog(
                                        requireContext(),
                                        getString(R.string.nfc_permission_desc)
                                    )
                                }
                                else -> {
                                    checkNFCPermission()
                                }
                            }
                        }
                )
            }
            else {
                checkNFCPermission()
            }
        }
        else{
            showNFCTurnOnDialog()
        }
    }

    /**
     * The dialog opens the NFC settings with startActivity. The adapter state broadcast that
     * follows reaches the receiver's fallback branch and triggers a full check.
     */
    @SuppressLint("MissingPermission")
    private fun showNFCTurnOnDialog(){
        SimpleAlertDialog.warning(requireContext(),R.string.nfc_enable_desc)
            .setTitle(getString(R.string.application_message_dialog_title))
            .setPositiveButton(getString(R.string.go_settings),null) {
                    dialog, _ -> run {
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
            }
            .show()
    }

    @SuppressLint("BatteryLife")
    private fun requestBatteryOptimize(){
        // The battery-optimization API exists only from Android 6, so nothing happens below that.
        // The system dialog is launched only when the app is not already exempt, and its result
        // goes to requestBatteryOptimizeLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = requireContext().packageName
            val pm =
                requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                requestBatteryOptimizeLauncher.launch(intent)
            }
            else{
                Timber.tag("LDEV").i("isIgnoringBatteryOptimizations OFF")
            }
        }
    }

    private fun requestInternetOptimize(){
        // The per-app background data settings exist only from Android 7, so below that this just
        // runs the checks again. This method does not test the current state itself; callers
        // decide whether the screen is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val packageName = requireContext().packageName
            val intent = Intent()
            intent.action = Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS
            intent.data =  Uri.parse("package:$packageName")
            requestInternetOptimizeLauncher.launch(intent)
        }
        else{
            checkingPermissions()
        }
    }

    /**
     * Resets appStatus to zero and runs all eight checks, each of which sets or clears only its
     * own bit, so no bit from an earlier run survives. checkFinish runs after every check, so the
     * buttons settle on the state left by the last check.
     */
    private fun checkingPermissions(){
        appStatus = INITIAL_BIT

        checkLocationPermission()
        checkBluetoothPermission()
        checkBatteryOptimization()
        checkInternetOptimization()
        checkNFCPermission()
        checkCameraPermission()
        checkAlarmPermission()
        checkNotificationPermission()
    }

    /**
     * The bit is cleared only when the active network is metered, the device runs Android 7+ and
     * the restrict-background status is ENABLED, meaning Data Saver is on and this app is not
     * exempt. Every other combination counts as OK. Example: on unmetered Wi-Fi with Data Saver
     * on, the row shows OK.
     */
    private fun checkInternetOptimization(){
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if(ConnectivityManagerCompat.isActiveNetworkMetered(cm)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                when(ConnectivityManagerCompat.getRestrictBackgroundStatus(cm)){
                    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED -> {
                        // inv() yields a mask with every bit except INTERNET_BIT. Example: 0xFF
                        // and ~0x20 leaves 0xDF.
                        appStatus = appStatus and (INTERNET_BIT.inv())

                        binding.tvInternetStatus.setText(R.string.denied)
                        binding.tvInternetStatus.setTextColor(colorDarkRed)
                        binding.tvInternetGuide.setText(R.string.internet_optimization_off_guide)
                        binding.tvInternetGuide.visibility = View.VISIBLE
                    }

                    else -> {
                        appStatus = appStatus or INTERNET_BIT

                        binding.tvInternetStatus.setText(R.string.ok)
                        binding.tvInternetStatus.setTextColor(successColor)
                        binding.tvInternetGuide.visibility = View.GONE
                    }
                }
            }
            else{
                appStatus = appStatus or INTERNET_BIT

                binding.tvInternetStatus.setText(R.string.ok)
                binding.tvInternetStatus.setTextColor(successColor)
                binding.tvInternetGuide.visibility = View.GONE
            }
        }
        else{
            appStatus = appStatus or INTERNET_BIT

            binding.tvInternetStatus.setText(R.string.ok)
            binding.tvInternetStatus.setTextColor(successColor)
            binding.tvInternetGuide.visibility = View.GONE
        }

        checkFinish()
    }

    @SuppressLint("SetTextI18n")
    private fun checkCameraPermission(){
        if(!isCameraPresent()){
            appStatus = appStatus or CAMERA_BIT

            binding.tvCameraStatus.setText(R.string.disabled)
            binding.tvCameraStatus.setTextColor(colorWarning)
            binding.tvCameraGuide.setText(R.string.camera_is_not_available_guide)
            binding.tvCameraGuide.visibility = View.VISIBLE
        }
        else{
            if(!rxPermissions.isGranted(Manifest.permission.CAMERA)){
                appStatus = appStatus or CAMERA_BIT

                binding.tvCameraStatus.setText(R.string.denied)
                binding.tvCameraStatus.setTextColor(colorWarning)
                binding.tvCameraGuide.setText(R.string.camera_permission_denied_guide)
                binding.tvCameraGuide.visibility = View.VISIBLE
            }
            else {
                appStatus = appStatus or CAMERA_BIT

                binding.tvCameraStatus.setText(R.string.ok)
                binding.tvCameraStatus.setTextColor(successColor)
                binding.tvCameraGuide.visibility = View.GONE
            }
        }

        checkFinish()
    }

    @SuppressLint("SetTextI18n")
    private fun checkAlarmPermission(){
        val hasAlarmPermission = DeviceHelper.isExactAlarmGranted(requireContext())
        Timber.i("has alarm permission $hasAlarmPermission")
        if (hasAlarmPermission) {
            appStatus = appStatus or ALARM_BIT

            binding.tvAlarmStatus.setText(R.string.ok)
            binding.tvAlarmStatus.setTextColor(successColor)
            binding.tvAlarmGuide.visibility = View.GONE
        }
        else{
            appStatus = appStatus and (ALARM_BIT.inv())

            binding.tvAlarmStatus.setText(R.string.denied)
            binding.tvAlarmStatus.setTextColor(colorDarkRed)
            binding.tvAlarmGuide.setText(R.string.alarm_permission_dennied_guide)
            binding.tvAlarmGuide.visibility = View.VISIBLE
        }

        checkFinish()
    }

    private fun onNotificationPermissionClick(){
        // Guarded for Android 13+ as well, matching the row being visible only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(!DeviceHelper.isPostNotificationGranted(rxPermissions)) {

                disposables.add(
                    rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe { value: Boolean, _: Throwable? ->
                            when {
                                !value -> {
                                    showPermissionRequiredDialog(
                                        requireContext(),
                                        getString(R.string.post_notification_permission_required_desc)
                                    )
                                }
                                else -> {
                                    checkNotificationPermission()
                                }
                            }
                        })
            }
            else{
                checkNotificationPermission()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun checkNotificationPermission(){
        if(!DeviceHelper.isPostNotificationGranted(rxPermissions)) {
            appStatus = appStatus and (NOTIFICATION_BIT.inv())

            binding.tvNotificationStatus.setText(R.string.denied)
            binding.tvNotificationStatus.setTextColor(colorDarkRed)
            binding.tvNotificationGuide.setText(R.string.post_notification_permission_denied_guide)
            binding.tvNotificationGuide.visibility = View.VISIBLE
        }
        else {
            appStatus = appStatus or NOTIFICATION_BIT

            binding.tvNotificationStatus.setText(R.string.ok)
            binding.tvNotificationStatus.setTextColor(successColor)
            binding.tvNotificationGuide.visibility = View.GONE
        }

        checkFinish()
    }

    /**
     * Needs both the FEATURE_CAMERA_ANY system feature and at least one camera id. If listing the
     * ids throws CameraAccessException, the feature flag alone decides.
     */
    private fun isCameraPresent(): Boolean{
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val packageManager = requireActivity().packageManager
        return try {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    && manager.cameraIdList.isNotEmpty()
        } catch (ignored: CameraAccessException) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun checkNFCPermission(){
        if(!isNFCEnabled()){
            appStatus = appStatus or NFC_BIT

            binding.tvNFCStatus.setText(R.string.disabled)
            binding.tvNFCStatus.setTextColor(colorWarning)

            if(nfcManager!!.defaultAdapter != null){
                binding.tvNFCGuide.setText(R.string.nfc_disabled_guide)
            }
            else{
                appStatus = appStatus or NFC_BIT
                binding.tvNFCGuide.setText(R.string.nfc_is_not_available_guide)
            }
            binding.tvNFCGuide.visibility = View.VISIBLE
        }
        else{
            if(!rxPermissions.isGranted(Manifest.permission.NFC)){
                appStatus = appStatus or NFC_BIT

                binding.tvNFCStatus.setText(R.string.denied)
                binding.tvNFCStatus.setTextColor(colorWarning)
                binding.tvNFCGuide.setText(R.string.nfc_permission_denied_guide)
                binding.tvNFCGuide.visibility = View.VISIBLE
            }
            else {
                appStatus = appStatus or NFC_BIT

                binding.tvNFCStatus.setText(R.string.ok)
                binding.tvNFCStatus.setTextColor(successColor)
                binding.tvNFCGuide.visibility = View.GONE
            }

        }

        checkFinish()
    }

    /**
     * A missing adapter, or any exception while reading it, counts as disabled.
     */
    private fun isNFCEnabled(): Boolean{
        return try {
            val adapter = nfcManager!!.defaultAdapter
            adapter != null && adapter.isEnabled
        }catch (e: Exception){
            false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun checkBatteryOptimization(){
        if(!DeviceHelper.isBatteryOptimizeOff(requireContext())){
            appStatus = appStatus and (BATTERY_BIT.inv())

            binding.tvBatteryStatus.setText(R.string.denied)
            binding.tvBatteryStatus.setTextColor(colorDarkRed)
            binding.tvBatteryGuide.setText(R.string.battery_optimization_off_guide)
            binding.tvBatteryGuide.visibility = View.VISIBLE
        }
        else {
            appStatus = appStatus or BATTERY_BIT

            binding.tvBatteryStatus.setText(R.string.ok)
            binding.tvBatteryStatus.setTextColor(successColor)
            binding.tvBatteryGuide.visibility = View.GONE
        }

        checkFinish()
    }

    @SuppressLint("SetTextI18n")
    private fun checkBluetoothPermission() {
        if(DeviceHelper.isEmulator()){
            appStatus = appStatus or BLUETOOTH_BIT

            binding.tvBluetoothStatus.setText(R.string.dev)
            binding.tvBluetoothStatus.setTextColor(colorDarkRed)
            binding.tvBluetoothGuide.visibility = View.GONE
            checkFinish()
            // Returns early because checkFinish has already run for this branch.
            return
        }
        else if(!isBLEEnabled()){
            appStatus = appStatus or BLUETOOTH_BIT
            binding.tvBluetoothStatus.setText(R.string.disabled)
            binding.tvBluetoothStatus.setTextColor(colorDarkRed)
            if(bleAdapter != null)
                binding.tvBluetoothGuide.setText(R.string.bluetooth_disabled_guide)
            else binding.tvBluetoothGuide.setText(R.string.bluetooth_is_not_available_guide)
            binding.tvBluetoothGuide.visibility = View.VISIBLE
        }
        else{
            if(!DeviceHelper.blePermissionGranted(rxPermissions)){
                appStatus = appStatus and BLUETOOTH_BIT.inv()

                binding.tvBluetoothStatus.setText(R.string.denied)
                binding.tvBluetoothStatus.setTextColor(colorDarkRed)
                binding.tvBluetoothGuide.setText(R.string.bluetooth_permission_denied_guide)
                binding.tvBluetoothGuide.visibility = View.VISIBLE
            }
            else{
                appStatus = appStatus or BLUETOOTH_BIT

                binding.tvBluetoothStatus.setText(R.string.ok)
                binding.tvBluetoothStatus.setTextColor(successColor)
                binding.tvBluetoothGuide.visibility = View.GONE
            }
        }
        checkFinish()
    }

    @SuppressLint("SetTextI18n")
    private fun checkLocationPermission(){
        if(!DeviceHelper.isGPSEnabled(requireContext())){
            appStatus = appStatus and GPS_BIT.inv()
            binding.tvLocationStatus.setText(R.string.disabled)
            binding.tvLocationStatus.setTextColor(colorDarkRed)
            binding.tvLocationGuide.setText(R.string.gps_disabled_guide)
            binding.tvLocationGuide.visibility = View.VISIBLE
        }
        else if(!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            appStatus = appStatus and GPS_BIT.inv()

            binding.tvLocationStatus.setText(R.string.denied)
            binding.tvLocationStatus.setTextColor(colorDarkRed)
            binding.tvLocationGuide.setText(R.string.gps_permission_denied_guide)
            binding.tvLocationGuide.visibility = View.VISIBLE
        }
        else{
            appStatus = appStatus or GPS_BIT

            binding.tvLocationStatus.setText(R.string.ok)
            binding.tvLocationStatus.setTextColor(successColor)
            binding.tvLocationGuide.visibility = View.GONE
        }
        checkFinish()
    }

    /**
     * Compares against all eight bits at once. Example: every bit set except BATTERY_BIT gives
     * 0xF7, which is not 0xFF, so Accept All stays visible and Finish stays hidden.
     */
    private fun checkFinish(){
        Timber.i("app state =%s", appStatus)
        if(appStatus == FILLED_BITS){
            binding.btnAcceptAll.visibility = View.GONE
            binding.btnFinish.visibility = View.VISIBLE
        }
        else{
            binding.btnAcceptAll.visibility = View.VISIBLE
            binding.btnFinish.visibility = View.GONE
        }
    }

    /**
     * A null adapter counts as disabled.
     */
    private fun isBLEEnabled(): Boolean {
        val adapter = bleAdapter
        return adapter != null && adapter.isEnabled
    }

    /**
     * The exact-alarm state action exists only from Android 12, so it is added only there. NFC
     * adapter changes reach the receiver's fallback branch and trigger a full check.
     */
    private fun registerDeviceEvent(){
        val intentFilter = IntentFilter()
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        intentFilter.addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            intentFilter.addAction(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        }
        requireContext().registerReceiver(deviceSettingsReceiver, intentFilter)
    }

    companion object {
        const val CODE = "PermissionsFragment"
        /**
         * Compared against mMode in onFinishClick and onViewCreated.
         */
        const val MODE_ON_BOARDING = 3
        /**
         * Each constant below is one bit of appStatus, one per checklist row. FILLED_BITS is all
         * eight ORed together.
         */
        private const val INITIAL_BIT = 0b00000000 //0x00
        private const val GPS_BIT = 0b00000001 //0x01
        private const val BLUETOOTH_BIT = 0b00000010 //0x02
        private const val CAMERA_BIT = 0b00000100 //0x04
        private const val BATTERY_BIT = 0b00001000 //0x08
        private const val NFC_BIT = 0b00010000 //0x10
        private const val INTERNET_BIT = 0b00100000 //0x20
        private const val ALARM_BIT = 0b01000000 //0x40
        private const val NOTIFICATION_BIT = 0b10000000 //0x80
        private const val FILLED_BITS = 0b11111111 //0xFF

        /**
         * Navigates to the permissions destination with no arguments through the safeNavigate
         * extension.
         */
        fun navigate(navController: NavController){
            navController.safeNavigate(
                R.id.navigation_permissions
            )
        }
    }
}
