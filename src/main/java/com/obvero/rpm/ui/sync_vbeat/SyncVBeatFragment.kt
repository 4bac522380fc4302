/*
 * Finds a health device by BLE scan, connects to it, downloads every ECG file newer than the
 * device's last sync, and caches and uploads each file before adding it to a list on screen.
 * Control runs from onResume's device observer to onRecvDeviceDetail and onConnect, then to the
 * scan in onDeviceClick, the connection in syncHistoryFromDevice, the file stream in
 * syncVbeatWithFile and the per-file pipeline in syncVbeatFile. The run ends in onSyncComplete or
 * onSyncFailed. Every subscription goes into vm.compositeDisposable, so clearing it cancels
 * whatever stage is running.
 */
package com.obvero.rpm.ui.sync_vbeat

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncVbeatBinding
import com.obvero.rpm.devices.device_api.ecg.bean.FileBean
import com.obvero.rpm.devices.device_api.ecg.format.FileInfo
import com.obvero.rpm.devices.device_api.holter.HolterEcgFace
import com.obvero.rpm.devices.device_api.holter.HolterEcgRecord
import com.obvero.rpm.exceptions.AlreadySyncedException
import com.obvero.rpm.exceptions.NullEcgException
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.rxjava.SerializeSubscriberImpl
import com.obvero.rpm.helper.rxjava.SingleItemCallback
import com.obvero.rpm.helper.rxjava.SingleItemHandler
import com.obvero.rpm.ui.adapter.ViatomMeasurementHistoryAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.sync_holter.HolterHistoryItem
import com.obvero.rpm.worker.BackgroundSyncWorker
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class SyncVBeatFragment : Hilt_SyncVBeatFragment() {

    // View Data Binding
    private var binding: FragmentSyncVbeatBinding? = null
    // View Model
    private lateinit var vm: SyncVBeatViewModel

    /**
     * Created in configEcgRecyclerView during onViewCreated; the sync path and its callbacks use
     * it, so a sync must not start before the view exists.
     */
    private lateinit var ecgAdapter: ViatomMeasurementHistoryAdapter

    companion object {
        const val CODE = "SyncVBeatFragment"
        private const val KEY_HWID = "device_id"

        /**
         * Stores hwid under KEY_HWID. onCreate reads it back with !!, so a fragment made without
         * this argument throws on creation.
         */
        fun newInstance(hwid: String) =
            SyncVBeatFragment().apply {
                val args = Bundle()
                args.putString(KEY_HWID, hwid)
                arguments = args
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get model of view
        vm = ViewModelProvider(this)[SyncVBeatViewModel::class.java]
        // get device id from arguments
        vm.hwid = requireArguments().getString(KEY_HWID)!!
        // load device
        vm.getDevice(vm.hwid) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSyncVbeatBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = this
        binding?.vm = vm
        requireActivity().setTitle(getString(R.string.data_sync))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called on every view creation, so recreating the view starts the background sync again.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())
        configEcgRecyclerView()
        // success sync file result
        vm.successFileAlert.observe(viewLifecycleOwner) {
            // An empty message is skipped, so clearing the value shows no toast.
            if (it.isNotEmpty()) {
                Toasty.success(requireContext(), it).show()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // LiveData sends its latest value to a new observer. Each resume therefore calls
        // onRecvDeviceDetail again, which either asks to stop a running sync or starts a new scan.
        vm.healthDevice.observe(viewLifecycleOwner) {
            onRecvDeviceDetail(it)
        }
    }

    override fun onPause() {
        super.onPause()
        vm.healthDevice.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is nulled. Clearing the disposables cancels any scan, connection or
        // file stream still running.
        stopMeasure()
        binding = null
        vm.compositeDisposable.clear()
    }

    private fun onConnect() {
        // loading true means a sync is in progress, so the user is asked to stop it rather than
        // start another. Otherwise mDevice!! throws if the view model has not set it.
        if (vm.loading.value == true) {
            SimpleAlertDialog.warning(
                requireActivity(), getString(R.string.stop_process_confirm_desc)
            )
                .setTitle(getString(R.string.stop_process_confirm))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.stop),
                    R.drawable.ic_stop_circle_24
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    onDisConnect()
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .build()
                .show()
        } else {
            onDeviceClick(vm.mDevice!!)
        }
    }

    private fun onDisConnect() {
        // Subscriptions are cancelled first, so no late callback can set loading back to true
        // after it is reset here.
        vm.compositeDisposable.clear()
        stopMeasure()
        vm.loading.setValue(false)
    }

    private fun onDeviceClick(device: HealthDevice) {
        // Scans for advertisements matching the stored device name. firstOrError takes the first
        // match and disposes the scan, and a scan that ends with no match goes to
        // onSyncFileFailed.
        val rxBleClient = RxBleClient.create(requireContext())
        val disposable = rxBleClient.scanBleDevices(
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build(),
            ScanFilter.Builder().setDeviceName(device.deviceName).build()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .doOnSubscribe { vm.startAndSetStatus(getString(R.string.connecting_to_device)) }
            .doOnSuccess { vm.loading.postValue(false) }
            .subscribe(
                { scanResult -> syncHistoryFromDevice(scanResult.bleDevice) }
            ) {

                onSyncFileFailed(it as Throwable)
            }
        vm.compositeDisposable.add(disposable)
    }

    @SuppressLint("CheckResult")
    private fun syncHistoryFromDevice(device: RxBleDevice) {
        ecgAdapter.resetEmpty()
        // Completable.defer builds the file-sync Completable only after connect completes, so the
        // file list is never requested on an unconnected device.
        val disposable =
            vm.device.connect(device.macAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { vm.loading.postValue(true) }
                .doOnSubscribe {
                    vm.startSyncWithMsg(
                        getString(R.string.do_not_touch_device_desc)
                    )
                }
                .andThen(Completable.defer { syncVbeatWithFile() })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSyncComplete() }, { t: Throwable ->
                    onSyncFailed(t)
                })
        vm.compositeDisposable.add(disposable)
    }

    private fun stopMeasure() {
        // The result is ignored; the stop request is fire-and-forget.
        vm.device.stopMeasureECG().subscribe {}
    }

    private fun configEcgRecyclerView() {
        ecgAdapter = ViatomMeasurementHistoryAdapter()
        binding?.rcvEcgs?.adapter = ecgAdapter
    }

    private fun onRecvDeviceDetail(device: HealthDevice?) {
        if (device == null) {
            return
        }
        // The tutorial key joins the two codes around the model, e.g. model "M1" gives
        // DEVICE_DETAIL.code + "M1" + SYNCHRONIZATION.code.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(device.model, TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.SYNCHRONIZATION.code)
            )
        }
        binding?.deviceView?.updateDevice(device, vm.mHardware)
        // Every non-null device value leads to onConnect, so a repeat delivery also reaches the
        // stop-or-scan choice.
        onConnect()
    }

    private fun syncVbeatWithFile(): Completable {
        // Turns the per-file subscriber into a Completable; the emitter ends only through the
        // callback built in getCallback.
        return Completable.create { emitter: CompletableEmitter ->
            val processItem = object : SingleItemHandler<FileBean, HolterHistoryItem> {
                // Each FileBean becomes one Single; SerializeSubscriberImpl takes this handler
                // together with the callback.
                override fun processItem(item: FileBean): Single<HolterHistoryItem> {
                    return syncVbeatFile(item)
                }
            }
            val subscribeWith =
                vm.device.fetchFileList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .toObservable()
                    .flatMap { fileInfo: FileInfo ->
                        val files = fileInfo.files
                        // keep only files recorded after the last sync
                        val list =
                            files.filter { bean ->
                                (vm.mDevice!!.lastSync < bean.date.time)
                            }
                        if (list.isEmpty()) {
                            // Thrown inside flatMap, this becomes an error signal that the
                            // callback turns into normal completion, so "nothing new" ends as a
                            // success.
                            throw AlreadySyncedException()
                        }
                        Observable.fromIterable(list)
                    }
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .onBackpressureBuffer()
                    .subscribeWith(SerializeSubscriberImpl(processItem, getCallback(emitter)))
            // Registered so that onDisConnect, onSyncFailed and onDestroyView cancel the file
            // stream through clear().
            vm.compositeDisposable.add(subscribeWith)
        }
    }

    private fun getCallback(
        emitter: CompletableEmitter
    ): SingleItemCallback<HolterHistoryItem> {
        return object : SingleItemCallback<HolterHistoryItem> {

            override fun onItem(item: HolterHistoryItem) {
                onNewHistoryItem(item)
            }

            override fun onError(throwable: Throwable) {
                // AlreadySyncedException completes the emitter, so the user sees the completed
                // dialog from onSyncComplete.
                if (throwable is AlreadySyncedException) {
                    emitter.onComplete()
                } else {
                    // Other errors are shown and end the sync before they reach the emitter.
                    // tryOnError does not route the error elsewhere if the emitter is already
                    // disposed.
                    onSyncFileFailed(throwable)
                    emitter.tryOnError(throwable)
                }
            }

            override fun onComplete() {
                emitter.onComplete()
            }
        }
    }

    /**
     * Fetches the file by its timeString and wraps it with hwid and the bean into a
     * HolterEcgRecord. It then caches and uploads the record and maps the result's time to a list
     * row. A null bean yields a NullEcgException error instead.
     */
    fun syncVbeatFile(fileInfo: FileBean?): Single<HolterHistoryItem> {
        if (fileInfo == null) {
            return Single.error(NullEcgException())
        }
        Timber.i("Files %s", fileInfo.timeString)
        return vm.fetchHolterFile(fileInfo.timeString)
            .map { HolterEcgRecord(vm.hwid, fileInfo, it) }
            .flatMap { vm.cacheAndUploadHolterFile(it) }
            .map { HolterHistoryItem(it.time, HolterEcgFace.OTHER, R.drawable.ecg_l) }
    }

    private fun onSyncComplete() {
        stopMeasure()
        // Shown on completion, including when AlreadySyncedException reported that no new files
        // exist.
        SimpleAlertDialog.success(requireContext(), R.string.data_sync_completed).show()
        vm.finishAndSetStatus(getString(R.string.data_sync_completed))
        // hide progress status
        binding?.tvProgressStatus?.visibility = View.GONE
        // Called after the run so the adapter can react to a list that is still empty.
        ecgAdapter.checkEmpty()
    }

    private fun onSyncFailed(throwable: Throwable?) {
        // A null throwable is ignored and leaves the status unchanged.
        if (throwable == null) {
            return
        }
        Timber.e(throwable, "sync holter ecg error")
        stopMeasure()
        // Uses unexpected_error when ErrorHandler has no specific message for the throwable.
        val message = ErrorHandler.getMessage(requireContext(), throwable, R.string.unexpected_error)
        vm.finishAndSetStatus(message)
        // Cancels the scan, connection and file stream so no further items arrive after failure.
        vm.compositeDisposable.clear()
    }

    private fun onNewHistoryItem(item: HolterHistoryItem) {
        ecgAdapter.addRecord(item)
        // Called once per file, after its row is added.
        vm.syncSuccess()
    }

    private fun onSyncFileFailed(throwable: Throwable) {
        // The user-facing error is shown first; onSyncFailed then stops measuring, sets the status
        // and cancels remaining work.
        showError(throwable, R.string.unexpected_error)
        onSyncFailed(throwable)
    }
}
