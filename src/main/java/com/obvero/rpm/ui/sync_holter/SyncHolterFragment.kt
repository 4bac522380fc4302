/*
 * Syncs stored measurements from a holter device over BLE and shows each new record in a list.
 * When the view model delivers the device, the fragment scans for it by name, connects, and
 * fetches the device's user profiles. Tapping a profile runs six record stages in a fixed order:
 * ECG, daily check, SpO2, blood pressure, temperature, glucose. Each stage keeps only items newer
 * than `mDevice.lastSync`, publishes patient logs and appends history rows. All subscriptions
 * share `vm.compositeDisposable`, so clearing it on failure or disconnect cancels the scan, the
 * connection, the stage chain and the per-file subscriptions together.
 */
package com.obvero.rpm.ui.sync_holter

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.file.model.FileInfo
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncHolterBinding
import com.obvero.rpm.devices.device_api.holter.HolterEcgFace
import com.obvero.rpm.devices.device_api.holter.HolterEcgRecord
import com.obvero.rpm.devices.device_api.holter.bean.EcgBean
import com.obvero.rpm.devices.device_api.holter.bean.UserBean
import com.obvero.rpm.devices.device_api.holter.format.BloodPressureItem
import com.obvero.rpm.devices.device_api.holter.format.DailyCheckItem
import com.obvero.rpm.devices.device_api.holter.format.EcgInfo
import com.obvero.rpm.devices.device_api.holter.format.GlucoseItem
import com.obvero.rpm.devices.device_api.holter.format.SPO2Item
import com.obvero.rpm.devices.device_api.holter.format.TempItem
import com.obvero.rpm.devices.device_api.holter.format.UserInfo
import com.obvero.rpm.exceptions.AlreadySyncedException
import com.obvero.rpm.exceptions.NullEcgException
import com.obvero.rpm.helper.ErrorHandler
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.rxjava.SerializeSubscriberImpl
import com.obvero.rpm.helper.rxjava.SingleItemCallback
import com.obvero.rpm.helper.rxjava.SingleItemHandler
import com.obvero.rpm.interfaces.OnItemClickListener
import com.obvero.rpm.ui.adapter.HolterUsersAdapter
import com.obvero.rpm.ui.adapter.ViatomMeasurementHistoryAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements OnItemClickListener so HolterUsersAdapter can hand the tapped profile back to
 * onItemClick.
 */
@AndroidEntryPoint
class SyncHolterFragment : Hilt_SyncHolterFragment(), OnItemClickListener<UserBean> {
    private lateinit var adapter: HolterUsersAdapter
    private lateinit var ecgAdapter: ViatomMeasurementHistoryAdapter
    private lateinit var vm: SyncHolterViewModel
    /**
     * Nullable because it only lives between onCreateView and onDestroyView; every later use goes
     * through safe calls, so late callbacks after the view is gone do nothing to the UI.
     */
    private var binding: FragmentSyncHolterBinding? = null
    /**
     * Needs the "device_id" argument that newInstance stores; the `!!` throws if it is missing or
     * null. getDevice gets an empty callback because the loaded device arrives through
     * `vm.healthDevice`, which onResume observes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(SyncHolterViewModel::class.java)
        val hwid = requireArguments().getString("device_id")
        vm.hwid = hwid!!
        vm.getDevice(vm.hwid) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSyncHolterBinding.inflate(inflater, container, false)
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setVm(vm)
        requireActivity().title = getString(R.string.data_sync)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())
        configUserRecyclerView()
        configEcgRecyclerView()
        vm.users.observe(
            viewLifecycleOwner
        ) { arrays: Array<UserBean> -> updateRecyclerView(arrays) }
        // An empty message is ignored, so the LiveData can hold "" without a toast appearing.
        vm.successFileAlert.observe(
            viewLifecycleOwner
        ) { message: String ->
            if (message.length > 0) {
                Toasty.success(requireContext(), message).show()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The observer is added here and removed in onPause, so onRecvDeviceDetail, and the scan
        // it starts, only runs while the fragment is resumed. A freshly added LiveData observer
        // receives the current value, so every resume with a loaded device runs onConnect again.
        // If a sync is in progress, that shows the stop dialog.
        vm.healthDevice.observe(viewLifecycleOwner) { healthDevice: HealthDevice? ->
            onRecvDeviceDetail(
                healthDevice
            )
        }
    }

    override fun onPause() {
        super.onPause()
        vm.healthDevice.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the device to stop measuring before the binding is dropped.
        stopMeasure()
        binding = null
    }

    /**
     * Clicks are ignored while `vm.loading` is true, so two stage chains never run at once.
     */
    override fun onItemClick(data: UserBean?) {
        if (vm.loading.value == true) {
            Toasty.warning(requireContext(), getString(R.string.already_in_progress)).show()
            return
        }
        if (data == null) {
            return
        }
        ecgAdapter.resetEmpty()
        val id = data.id
        // Each record type is synced one after another
        val disposable = Single.just(1)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { v: Disposable? ->
                vm.startSyncWithMsg(
                    getString(R.string.do_not_touch_device_desc)
                )
            }
            .andThen(Completable.defer { syncEcgRecorderWithFile(id) })
            .andThen(Completable.defer { syncDLCWithFile(id) })
            .andThen(Completable.defer { syncBloodOxygen(id) })
            .andThen(Completable.defer { syncBloodPressureNIBP(id) })
            .andThen(Completable.defer { syncTemperature(id) })
            .andThen(Completable.defer { syncBloodGlucose(id) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSyncComplete() }) { e: Throwable -> onSyncFailed(e) }
        // Kept in the shared container so onDisConnect or onSyncFailed can cancel the whole chain.
        vm.compositeDisposable.add(disposable)
    }

    /**
     * With a sync running, asks the user before stopping it. Otherwise it starts the scan and
     * needs `vm.mDevice` to be set, because of the `!!`.
     */
    private fun onConnect() {
        if (vm.loading.value == true) {
            SimpleAlertDialog.warning(
                requireContext(),
                getString(R.string.stop_process_confirm_desc)
            )
                .setTitle(getString(R.string.stop_process_confirm))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.stop), R.drawable.ic_stop_circle_24
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    onDisConnect()
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel), R.drawable.ic_close_24
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        } else {
            onDeviceClick(vm.mDevice!!)
        }
    }

    private fun onDisConnect() {
        // `clear()` disposes every subscription but leaves the container reusable for the next
        // scan or sync.
        vm.compositeDisposable.clear()
        stopMeasure()
        vm.loading.value = false
    }

    /**
     * Scans in balanced mode for the device's advertised name, and firstOrError takes the first
     * match, which ends the scan. Loading is set false on success, then set true again when
     * syncHistoryFromDevice subscribes. Scan errors go through onSyncFileFailed, which shows the
     * error and resets status.
     */
    private fun onDeviceClick(device: HealthDevice) {
        val disposable = RxBleClient.create(requireContext())
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder()
                    .setDeviceName(device.deviceName)
                    .build()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .doOnSubscribe { v: Disposable? ->
                vm.startAndSetStatus(
                    getString(R.string.connecting_to_device)
                )
            }
            .doOnSuccess { v: ScanResult? -> vm.loading.postValue(false) }
            .subscribe(
                { result: ScanResult -> syncHistoryFromDevice(result.bleDevice) }
            ) { e: Throwable -> onSyncFileFailed(e) }
        vm.compositeDisposable.add(disposable)
    }

    private fun syncHistoryFromDevice(device: RxBleDevice) {
        // `toSingle { 1 }` turns the connect Completable into a Single, so syncUsers only starts
        // after the connection completes. The two-argument subscribe gets either the user array or
        // an error, never both.
        val disposable = vm.device.connect(device.macAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toSingle { 1 }
            .flatMap { v: Int? -> vm.device.syncUsers() }
            .doOnSubscribe { disposable2: Disposable? -> vm.loading.postValue(true) }
            .map { info: UserInfo -> info.user }
            .subscribe { beans, e ->
                if (e != null) {
                    onSyncFailed(e)
                } else {
                    vm.updateUsers(beans)
                    vm.finishAndSetStatus(getString(R.string.select_your_profile))
                }
            }
        vm.compositeDisposable.add(disposable)
    }

    /**
     * Errors are only logged, so a failed stop never affects the sync result.
     */
    private fun stopMeasure() {
        vm.device.stopMeasure()
            .subscribe({ }) { e: Throwable -> Timber.e(e, "stop measure error") }
    }

    private fun configUserRecyclerView() {
        adapter = HolterUsersAdapter(this)
        binding?.rcvUsers?.setAdapter(adapter)
    }

    private fun configEcgRecyclerView() {
        ecgAdapter = ViatomMeasurementHistoryAdapter()
        binding?.rcvEcgs?.setAdapter(ecgAdapter)
    }

    private fun updateRecyclerView(users: Array<out UserBean?>) {
        adapter.setMList(users.toList())
    }

    /**
     * Null means the device has not loaded yet. For model "M" the tutorial key is
     * `DEVICE_DETAIL.code + "M" + SYNCHRONIZATION.code`, and it is shown only when the host is a
     * BaseActivity. Receiving the device also starts onConnect.
     */
    private fun onRecvDeviceDetail(device: HealthDevice?) {
        if (device == null) {
            return
        }
        Timber.i("health device receive: %s", device.toString())
        if (requireActivity() is BaseActivity) {
            val activity: BaseActivity = requireActivity() as BaseActivity
            activity.showTutorial(
                true, TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.SYNCHRONIZATION.code
                )
            )
        }
        binding?.deviceView?.updateDevice(device, vm.mHardware)
        onConnect()
    }

    /**
     * The stages follow one pattern. Keep items with `date.time` strictly greater than `lastSync`:
     * with lastSync 1000 and items at 900, 1000 and 1500, only 1500 survives. An empty result
     * throws AlreadySyncedException, which the trailing onErrorComplete turns into completion, so
     * the chain moves on. This stage also tolerates Resources.NotFoundException.
     */
    private fun syncBloodGlucose(deviceUserId: String): Completable {
        return vm.device.fetchBloodGlucoseData(deviceUserId)
            .map { items: List<GlucoseItem> ->
                val last = items
                    .filter { item -> vm.mDevice!!.lastSync < item.date.time }
                // The filter runs over the whole fetched list before any log is published, so
                // updates made by updateLastSyncAndPublish do not drop items from this batch.
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                last
            }
            .flatMapObservable { beans: List<GlucoseItem> -> Observable.fromIterable(beans) }
            .map { item: GlucoseItem ->
                val log: PatientLog =
                    HolterLogBuilder(vm.mDevice, userAuth).fromGlucose(item)
                vm.updateLastSyncAndPublish(log)
                HolterHistoryItem(
                    item.date, HolterEcgFace.OTHER,
                    R.drawable.ic_blood_glucose
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { item: HolterHistoryItem -> onNewHistoryItem(item) }
            .ignoreElements()
            .onErrorComplete { resource: Throwable? -> resource is Resources.NotFoundException }
            .onErrorComplete { e: Throwable? -> e is AlreadySyncedException }
    }

    /**
     * Builds logs with `vm.composePatientLogFromTmp` and sends them with `publishPatientLog`, not
     * the HolterLogBuilder path. Only AlreadySyncedException is swallowed, so any other error
     * fails the whole chain.
     */
    private fun syncTemperature(deviceUserId: String): Completable {
        return vm.device.fetchTempData(deviceUserId)
            .map { items: List<TempItem> ->
                val last = items
                    .filter { item -> vm.mDevice!!.lastSync < item.date.time }
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                last
            }
            .flatMapObservable { beans: List<TempItem> ->
                Observable.fromIterable(beans)
            }
            .map { item: TempItem ->
                val log: PatientLog = vm.composePatientLogFromTmp(
                    item
                )
                vm.publishPatientLog(log)
                // The row's face comes from the item's `face` value through HolterEcgFace.from.
                HolterHistoryItem(
                    item.date, HolterEcgFace.from(item.face),
                    R.drawable.temp_l
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { item: HolterHistoryItem -> onNewHistoryItem(item) }
            .ignoreElements()
            .onErrorComplete { e: Throwable? -> e is AlreadySyncedException }
    }

    /**
     * Blood pressure rows always use HolterEcgFace.OTHER. Like glucose, this stage also completes
     * on Resources.NotFoundException.
     */
    private fun syncBloodPressureNIBP(deviceUserId: String): Completable {
        return vm.device.fetchNibpData(deviceUserId)
            .map { items: List<BloodPressureItem> ->
                val last = items
                    .filter { item -> vm.mDevice!!.lastSync < item.date.time }
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                last
            }
            .flatMapObservable { beans: List<BloodPressureItem> -> Observable.fromIterable(beans) }
            .map { left: BloodPressureItem ->
                val log: PatientLog =
                    HolterLogBuilder(vm.mDevice, userAuth).fromBloodPressure(left)
                vm.updateLastSyncAndPublish(log)
                HolterHistoryItem(
                    left.date, HolterEcgFace.OTHER, R.drawable.bp_l
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { item: HolterHistoryItem -> onNewHistoryItem(item) }
            .ignoreElements()
            .onErrorComplete { resource: Throwable? -> resource is Resources.NotFoundException }
            .onErrorComplete { e: Throwable? -> e is AlreadySyncedException }
    }

    private fun syncBloodOxygen(deviceUserId: String): Completable {
        return vm.device.fetchOxyData(deviceUserId)
            .map { items: List<SPO2Item> ->
                val last = items
                    .filter { item -> vm.mDevice!!.lastSync < item.date.time }
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                last
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .map { item: SPO2Item ->
                val log: PatientLog =
                    HolterLogBuilder(vm.mDevice, userAuth).fromOxy(item)
                vm.updateLastSyncAndPublish(log)
                // The SpO2 row's face comes from the item's `imgResult`.
                HolterHistoryItem(
                    item.date, HolterEcgFace.from(item.imgResult),
                    R.drawable.spo2_l
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { item: HolterHistoryItem -> onNewHistoryItem(item) }
            .ignoreElements()
            .onErrorComplete { e: Throwable? -> e is AlreadySyncedException }
    }

    /**
     * Completable.create lets the stage finish only when getCallback calls the emitter, not when
     * the fetch itself completes.
     */
    private fun syncDLCWithFile(id: String): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            syncDLCWithFileEmit(id, emitter)
        }
    }

    /**
     * Filtered items are buffered and passed to SerializeSubscriberImpl with a handler that turns
     * each item into a Single through handleHolterDlcFile. Rows, errors and completion come back
     * through getCallback. The inner subscription is added to the shared container, so
     * onSyncFailed's clear cancels it too.
     */
    private fun syncDLCWithFileEmit(id: String, emitter: CompletableEmitter) {
        val handler = object : SingleItemHandler<DailyCheckItem?, HolterHistoryItem> {
            override fun processItem(item: DailyCheckItem?): Single<HolterHistoryItem> {
                return handleHolterDlcFile(item)
            }
        }
        val disposable = vm.device.fetchDailyCheckRecords(id)
            .map { items: List<DailyCheckItem> ->
                val last = items
                    .filter { item -> vm.mDevice!!.lastSync < item.date.time }
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                last
            }
            .flatMapObservable { beans: List<DailyCheckItem> ->
                Observable.fromIterable(beans)
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SerializeSubscriberImpl(handler, getCallback(emitter)))
        vm.compositeDisposable.add(disposable)
    }

    /**
     * The values are read null-safely only for the log line. A null item becomes a
     * NullEcgException Single.
     */
    private fun handleHolterDlcFile(item: DailyCheckItem?): Single<HolterHistoryItem> {
        val date = if (item == null) null else item.date
        val hr = if (item == null) null else item.hr
        val o2 = if (item == null) null else item.spo2
        val pi = if (item == null) null else item.pi
        val flag = if (item == null) null else item.bpFlag
        val dia = if (item == null) null else item.bp
        Timber.i(
            "process dlc item: %s hr=%s o2=%s pi=%s sys_or_flag=%s dia=%s",
            date, hr, o2, pi, flag, dia
        )
        if (item == null) {
            return Single.error<HolterHistoryItem>(NullEcgException())
        }
        // Order per item: fetch the stored file by `timeString`, publish the daily-check log, wrap
        // it in a HolterEcgRecord (the FileInfo must be non-null because of `!!`), upload it, then
        // map to a row with the daily-check icon.
        return vm.fetchHolterFile(item.timeString)
            .map { info: FileInfo? ->
                val log: PatientLog =
                    HolterLogBuilder(vm.mDevice, userAuth).fromDlc(item)
                vm.updateLastSyncAndPublish(log)
                info
            }
            .map { info: FileInfo? -> HolterEcgRecord(vm.hwid, item, info!!) }
            .flatMap { record: HolterEcgRecord -> vm.uploadHolterFile(record) }
            .map { record: HolterEcgRecord ->
                HolterHistoryItem(
                    record.time, record.face, R.drawable.dlc_l
                )
            }
    }

    /**
     * First stage of the chain. It completes or fails through the same emitter callback as the
     * daily-check stage.
     */
    private fun syncEcgRecorderWithFile(target: String): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            syncEcgRecorderWithFileEmit(
                target,
                emitter
            )
        }
    }

    private fun syncEcgRecorderWithFileEmit(
        target: String,
        emitter: CompletableEmitter
    ) {
        // Each ECG bean is handled by syncEcgRecorderFile. Null beans produce NullEcgException.
        val handler = object : SingleItemHandler<EcgBean?, HolterHistoryItem> {
            override fun processItem(item: EcgBean?): Single<HolterHistoryItem> {
                return syncEcgRecorderFile(item)
            }
        }
        // Only recordings newer than the device's last sync are uploaded
        val disposable = vm.device
            .fetchEcgRecorderFiles(target)
            .subscribeOn(Schedulers.computation())
            .toObservable()
            .flatMap { info: EcgInfo ->
                val last = info.ecg
                    .filter { bean -> vm.mDevice!!.lastSync < bean.date.time }
                if (last.isEmpty()) {
                    throw AlreadySyncedException()
                }
                Observable.fromIterable(last)
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .onBackpressureBuffer()
            .subscribeWith(SerializeSubscriberImpl(handler, getCallback(emitter)))
        vm.compositeDisposable.add(disposable)
    }

    /**
     * Bridges the item subscriber to a stage's Completable. AlreadySyncedException counts as
     * success, so later stages still run. Other errors show a message and run onSyncFailed, which
     * clears the container holding the outer chain. tryOnError then only delivers if the emitter
     * is still live, rather than raising an undeliverable error.
     */
    private fun getCallback(emitter: CompletableEmitter): SingleItemCallback<HolterHistoryItem> {
        return object : SingleItemCallback<HolterHistoryItem> {
            override fun onItem(item: HolterHistoryItem) {
                onNewHistoryItem(item)
            }

            override fun onError(throwable: Throwable) {
                if (throwable is AlreadySyncedException) {
                    emitter.onComplete()
                } else {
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
     * Unlike the daily-check path, no patient log is published here. The file goes through
     * cacheAndUploadHolterFile, and the row icon comes from `record.drawableMeasureType()`.
     */
    private fun syncEcgRecorderFile(ecg: EcgBean?): Single<HolterHistoryItem> {
        if (ecg == null) {
            return Single.error<HolterHistoryItem>(NullEcgException())
        }
        return vm.fetchHolterFile(ecg.timeString)
            .map { info: FileInfo? -> HolterEcgRecord(vm.hwid, ecg, info!!) }
            .flatMap { record: HolterEcgRecord -> vm.cacheAndUploadHolterFile(record) }
            .map { record: HolterEcgRecord ->
                HolterHistoryItem(
                    record.time, record.face, record.drawableMeasureType()
                )
            }
    }

    /**
     * Runs on the main thread after all six stages have completed or been skipped as already
     * synced.
     */
    private fun onSyncComplete() {
        stopMeasure()
        SimpleAlertDialog.success(requireContext(), R.string.data_sync_completed).show()
        vm.finishAndSetStatus(getString(R.string.data_sync_completed))
        binding?.tvProgressStatus?.setVisibility(View.GONE)
        // The ECG list is reset when the sync starts and checked here once all rows have been
        // added.
        ecgAdapter.checkEmpty()
    }

    /**
     * The message comes from ErrorHandler, with unexpected_error as the fallback. Clearing the
     * container cancels any remaining stages and in-flight file subscriptions.
     */
    private fun onSyncFailed(throwable: Throwable?) {
        if (throwable == null) {
            return
        }
        Timber.e(throwable, "sync holter ecg error")
        stopMeasure()
        val message = ErrorHandler.getMessage(
            requireContext(), throwable,
            R.string.unexpected_error
        )
        vm.finishAndSetStatus(message)
        vm.compositeDisposable.clear()
    }

    /**
     * Called once per synced record, so `vm.syncSuccess` runs for every added row, not once per
     * stage.
     */
    private fun onNewHistoryItem(item: HolterHistoryItem) {
        ecgAdapter.addRecord(item)
        vm.syncSuccess()
    }

    /**
     * Shows the error first, then resets status and cancels work through onSyncFailed.
     */
    private fun onSyncFileFailed(throwable: Throwable) {
        showError(throwable, R.string.unexpected_error)
        onSyncFailed(throwable)
    }

    companion object {
        /**
         * Stores the id under "device_id", the key onCreate reads. A null id leads to the `!!`
         * failure there.
         */
        fun newInstance(hwid: String?): SyncHolterFragment {
            val bundle = Bundle()
            bundle.putString("device_id", hwid)
            val fragment = SyncHolterFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val CODE: String = "SyncHolterFragment"
    }
}
