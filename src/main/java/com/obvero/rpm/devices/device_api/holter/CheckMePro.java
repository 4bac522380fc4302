/*
 * Talks to a Bluetooth LE health monitor in two ways: it reads named files from the device over a
 * request/reply packet protocol, and it streams live monitor samples as measurement results.
 * connect() opens a connection, enables notifications and pushes every notification into a shared
 * relay. streamFile() sends a start-read command and rebuilds the file from that relay through
 * handleDataPool, which moves a per-file task through initial, ongoing and finish states and
 * requests one package per reply. The fetch and sync methods build on streamFile and cut the file
 * bytes into fixed-size records in reversed order. measure() opens its own connection and turns
 * each notification into a MeasureRecord whose samples are stamped 8 ms apart.
 */
package com.obvero.rpm.devices.device_api.holter;

import android.content.Context;
import android.content.res.Resources;

import com.obvero.omh.schema.Point;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.model.MeasureRecord;
import com.obvero.rpm.data.model.Result;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.devices.RxBleManager;
import com.obvero.rpm.devices.device_api.glucose.ErrorMessage;
import com.obvero.rpm.devices.device_api.holter.bean.EcgBean;
import com.obvero.rpm.devices.device_api.holter.format.BloodPressureItem;
import com.obvero.rpm.devices.device_api.holter.format.DailyCheckItem;
import com.obvero.rpm.devices.device_api.holter.format.DlcInfo;
import com.obvero.rpm.devices.device_api.holter.format.EcgInfo;
import com.obvero.rpm.devices.device_api.holter.format.GlucoseItem;
import com.obvero.rpm.devices.device_api.holter.format.SPO2Item;
import com.obvero.rpm.devices.device_api.holter.format.TempItem;
import com.obvero.rpm.devices.device_api.holter.format.UserInfo;
import com.obvero.rpm.devices.device_api.holter.vitom.CRCUtils;
import com.obvero.rpm.devices.device_api.holter.vitom.CheckMeResponse;
import com.obvero.rpm.devices.device_api.holter.vitom.DeviceInfo;
import com.obvero.rpm.devices.device_api.holter.vitom.EndReadPkg;
import com.obvero.rpm.devices.device_api.holter.vitom.ReadContentPkg;
import com.obvero.rpm.devices.device_api.holter.vitom.StartReadPkg;
import com.obvero.rpm.devices.device_method.DeviceMethod;
import com.obvero.rpm.exceptions.TimeOutException;
import com.obvero.rpm.helper.UtilsKt;
import com.obvero.rpm.helper.bluetooth.BondingHelper;
import com.obvero.rpm.helper.rxjava.RetryWithDelay;
import com.obvero.rpm.helper.rxjava.RxHelper;
import com.jakewharton.rxrelay3.PublishRelay;
import com.polidea.rxandroidble3.NotificationSetupMode;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanSettings;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * File reads only receive data while a connect() subscription is feeding publisher, so connect()
 * must be subscribed before any streamFile-based call.
 */
public class CheckMePro implements IHolterDevice {

    /**
     * Replaced by connect() and measure(), so it names the device of the most recent connection.
     */
    String mMacAddress;
    Context mContext;
    RxBleManager rxBleManager;

    public CheckMePro(Context context, String macAddress) {
        mMacAddress = macAddress;
        mContext = context;
        // If the RxBleManager constructor throws, the exception is dropped and rxBleManager stays
        // null until connect() or measure() assigns a new one.
        try {
            rxBleManager = new RxBleManager(context, macAddress);
        } catch (Exception e) {
        }
    }

    /**
     * Replies and live samples arrive as notifications on this characteristic.
     */
    private static final String NOTIFY = "0734594A-A8E7-4B1A-A6B1-CD5243059A57";
    /**
     * All commands, including start-read, package requests and the end command, are written to
     * this characteristic.
     */
    private static final String WRITE = "8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3";
    private static final String MY_ID = "00001101-0000-1000-8000-00805F9B34FB";
    private static final UUID NOTIFY_UUID = UUID.fromString(NOTIFY);
    private static final UUID WRITE_UUID = UUID.fromString(WRITE);
    private static final UUID MY_UUID = UUID.fromString(MY_ID);


    /**
     * One task per file name, shared between streamFile's parser and handleDataPool; a new read of
     * the same name replaces the old task, and finished tasks are not removed here.
     */
    HashMap<String, ReadFileTask> onGoingTasks = new HashMap<>();
    /**
     * One-byte command that measure() writes once notifications are set up, after which the device
     * streams live samples.
     */
    byte[] cmdListenMiniMonitor = new byte[]{(byte) 0x01};
    /**
     * Holds the long-lived connection subscription made by connect(); clearing it ends the feed
     * into publisher.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Every notification from connect()'s connection goes here; each active streamFile subscriber
     * sees all of them and parses them into its own task.
     */
    private final PublishRelay<byte[]> publisher = PublishRelay.create();


    @Override
    public List<DeviceMethod> supportedMethods() {
        return Arrays.asList(DeviceMethod.HOLT_ECG, DeviceMethod.SYNC_VITOM);
    }


    @Override
    public Observable<Boolean> isConnectible(Context context, String macAddress, String name) {
        // A scan error becomes a single false, and each matching device found by name emits true.
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
                .build();

        ScanFilter scanFilter = new ScanFilter.Builder()
                .setDeviceName(name)
                .build();

        return RxBleClient.create(context).scanBleDevices(scanSettings, scanFilter)
                .subscribeOn(Schedulers.io())
                .map(result -> true)
                .onErrorReturnItem(false);
    }

    @Override
    public Completable setup() {
        // The device needs no setup step, so this completes at once.
        return Completable.complete();
    }

    @Override
    public Completable remove(HealthDeviceRepository healthDeviceRepository, RemoteUserRepository userRepository) {
        // Unpairs the device held by rxBleManager; the repositories are not touched.
        return BondingHelper.removeBond(mContext, rxBleManager.getBluetoothDevice());
    }

    @Override
    public Single<UserInfo> syncUsers() {
        return streamFile(CheckMePro.USER_FILE)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(UserInfo::new);
    }

    @Override
    public Observable<HolterEcgRecord> syncUserEcg(String uid) {
        // Holds the per-entry file reads, so disposing the returned Observable stops any read in
        // flight.
        final CompositeDisposable localComposite = new CompositeDisposable();
        // Set once the index stream has delivered its last entry, which lets the callback of the
        // final file read complete the emitter.
        final AtomicBoolean isLastRecord = new AtomicBoolean(false);

        return Observable.create(emitter -> {
            // Reads the ECG index file, reverses its entries, then reads the file each entry
            // names, one at a time.
            CheckMePro.this.streamFile(CheckMePro.ECG_FILE)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map(EcgInfo::new)
                    .doOnSuccess(ecgInfo -> Timber.i("stream ecg info success: %d", ecgInfo.getEcg().size()))
                    .flatMapObservable(ecgInfo -> {
                        ArrayList<EcgBean> ecgInfoBeans = ecgInfo.getEcg();
                        Collections.reverse(ecgInfoBeans);
                        return Observable.fromIterable(ecgInfoBeans);
                    })
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .onBackpressureBuffer()
                    .subscribe(new DisposableSubscriber<EcgBean>() {
                        @Override
                        protected void onStart() {
                            // Pulls only the first entry; each later entry is requested only after
                            // the previous file read ends, so reads never overlap on the shared
                            // relay.
                            request(1);
                        }

                        @Override
                        public void onNext(EcgBean ecgInfoBean) {
                            // Each entry's data file is named by its time string.
                            localComposite.add(CheckMePro.this
                                    .streamFile(ecgInfoBean.getTimeString())
                                    .subscribeOn(Schedulers.computation())
                                    .doOnSuccess(bytes -> {
                                        // A voice value of 1 becomes true, and the face and way
                                        // codes are mapped through their enum from() methods.
                                        HolterEcgRecord record = new HolterEcgRecord(
                                                bytes,
                                                ecgInfoBean.getDate(),
                                                mMacAddress,
                                                ecgInfoBean.getVoice() == 1,
                                                HolterEcgFace.from(ecgInfoBean.getFace()),
                                                HolterEcgType.from(ecgInfoBean.getWay())
                                        );

                                        emitter.onNext(record);

                                        // The upstream completes as soon as the last entry is
                                        // delivered, usually while that entry's file is still
                                        // being read, so this check is how the sequence ends.
                                        if (isLastRecord.get()) {
                                            emitter.onComplete();
                                        } else {
                                            request(1);
                                        }
                                    })
                                    .doOnError(throwable -> {
                                        // A failed file read is logged and skipped, and the
                                        // sequence continues with the next entry.
                                        Timber.e(throwable, "stream file error____");
                                        if (isLastRecord.get()) {
                                            emitter.onComplete();
                                        } else {
                                            request(1);
                                        }
                                    })
                                    .subscribe(RxHelper::ignoreHandler));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Only failures of the index stream reach here and end the Observable
                            // with an error.
                            if (!emitter.isDisposed())
                                emitter.onError(throwable);
                        }

                        @Override
                        public void onComplete() {
                            Timber.i("on completed____");
                            // With an empty index no file read runs, so the flag is never read and
                            // the returned Observable emits nothing and does not complete.
                            isLastRecord.set(true);
                        }
                    });

            // Only the per-entry reads are cleared on cancel, through localComposite.
            emitter.setCancellable(localComposite::clear);

        });
    }

    @Override
    public Single<EcgInfo> fetchEcgRecorderFiles(String deviceUserId) {
        return streamFile(CheckMePro.ECG_FILE)
                .subscribeOn(Schedulers.io())
                .map(EcgInfo::new)
                .doOnSuccess(ecgInfo -> {
                    Timber.i("stream ecg info success: %d", ecgInfo.getEcg().size());
                });
    }


    /**
     * Cuts the daily check file into 17-byte records: 51 bytes gives three items, and the list is
     * then reversed. A length that is not a multiple of 17 throws, which fails
     * fetchDailyCheckRecords, while the other parsers here return an empty list instead.
     */
    private List<DailyCheckItem> constructSortedDailyCheckList(byte[] dlcData) {
        if (dlcData.length % 17 != 0) {
            throw new IllegalArgumentException();
        }

        List<DailyCheckItem> checkItems = new ArrayList<>();
        for (int i = 0; i < dlcData.length / 17; i++) {
            byte[] temp = new byte[17];
            System.arraycopy(dlcData, i * 17, temp, 0, 17);
            checkItems.add(new DailyCheckItem(temp));
        }

        Collections.reverse(checkItems);
        return checkItems;
    }

    @Override
    public Single<List<DailyCheckItem>> fetchDailyCheckRecords(String deviceUserId) {
        // The file name is the device user id followed by the daily check name.
        return streamFile(deviceUserId + DAILY_CHECK_FILE)
                .subscribeOn(Schedulers.io())
                .map(this::constructSortedDailyCheckList)
                .doOnSuccess(checkList -> {
                    Timber.i("dlc_size: %s", checkList.size());
                });
    }

    @Override
    public Single<List<SPO2Item>> fetchOxyData(String deviceUserId) {
        // The oxygen file name has no user id prefix, so every user reads the same file.
        return streamFile("oxi.dat")
                .subscribeOn(Schedulers.io())
                .map(this::constructSortedOxyList)
                .doOnSuccess(oxyList -> {
                    Timber.i("oxi_size: %s", oxyList.size());
                });
    }

    @Override
    public Single<List<BloodPressureItem>> fetchNibpData(String deviceUserId) {
        // The blood pressure file is per user, prefixed with the user id.
        return streamFile(deviceUserId + "nibp.dat")
                .subscribeOn(Schedulers.io())
                .map(this::constructSortedBPList)
                .doOnSuccess(bpList -> {
                    Timber.i("nibp_size: %s", bpList.size());
                });
    }

    @Override
    public Single<List<TempItem>> fetchTempData(String deviceUserId) {
        // The temperature file has no user id prefix.
        return streamFile("tmp.dat")
                .subscribeOn(Schedulers.io())
                .map(this::constructSortedTmpList)
                .doOnSuccess(tmpList -> {
                    Timber.i("temp_size: %s", tmpList.size());
                });
    }

    @Override
    public Single<List<GlucoseItem>> fetchBloodGlucoseData(String deviceUserId) {
        // The glucose file is per user, prefixed with the user id.
        return streamFile(deviceUserId + "glu.dat")
                .subscribeOn(Schedulers.io())
                .map(this::constructSortedGlucoseList)
                .doOnSuccess(gluList -> {
                    Timber.i("temp_size: %s", gluList.size());
                });
    }

    /**
     * Cuts the file into 32-byte records (96 bytes gives three), reversed. Any leftover bytes give
     * an empty list rather than an error.
     */
    private List<GlucoseItem> constructSortedGlucoseList(byte[] gluData) {
        if (gluData.length % 32 != 0) {
            return Collections.emptyList();
        }

        List<GlucoseItem> items = new ArrayList<>();
        for (int i = 0; i < gluData.length / 32; i++) {
            byte[] temp = new byte[32];
            System.arraycopy(gluData, i * 32, temp, 0, 32);
            items.add(new GlucoseItem(temp));
        }

        Collections.reverse(items);
        return items;
    }

    /**
     * Cuts the file into 11-byte records, reversed; a length that is not a multiple of 11 gives an
     * empty list.
     */
    private List<TempItem> constructSortedTmpList(byte[] tempData) {
        if (tempData.length % 11 != 0) {
            return Collections.emptyList();
        }

        List<TempItem> tmpList = new ArrayList<>();
        for (int i = 0; i < tempData.length / 11; i++) {
            byte[] temp = new byte[11];
            System.arraycopy(tempData, i * 11, temp, 0, 11);
            tmpList.add(new TempItem(temp));
        }

        Collections.reverse(tmpList);
        return tmpList;
    }

    /**
     * Cuts the file into 11-byte records, reversed; a length that is not a multiple of 11 gives an
     * empty list.
     */
    private List<BloodPressureItem> constructSortedBPList(byte[] nibpData) {
        if (nibpData.length % 11 != 0) {
            return Collections.emptyList();
        }

        List<BloodPressureItem> bpList = new ArrayList<>();
        for (int i = 0; i < nibpData.length / 11; i++) {
            byte[] temp = new byte[11];
            System.arraycopy(nibpData, i * 11, temp, 0, 11);
            bpList.add(new BloodPressureItem(temp));
        }

        Collections.reverse(bpList);
        return bpList;
    }

    /**
     * Cuts the file into 12-byte records, reversed; 36 bytes gives three items, and any leftover
     * gives an empty list.
     */
    private List<SPO2Item> constructSortedOxyList(byte[] oxyData) {
        if (oxyData.length % 12 != 0) {
            return Collections.emptyList();
        }

        List<SPO2Item> oxyList = new ArrayList<>();
        for (int i = 0; i < oxyData.length / 12; i++) {
            byte[] temp = new byte[12];
            System.arraycopy(oxyData, i * 12, temp, 0, 12);
            oxyList.add(new SPO2Item(temp));
        }

        Collections.reverse(oxyList);
        return oxyList;
    }

    /**
     * Reads one file from the device. It only receives bytes after connect() has started
     * forwarding notifications into publisher. The read command is sent once the relay is
     * observed (merged after it), so the first reply cannot be missed. A task for the same name
     * replaces any earlier one.
     */
    @Override
    public Single<byte[]> streamFile(String filename) {
        String fileName = String.copyValueOf(filename.toCharArray());
        Timber.i("stream file filename=%s name=%s", filename, fileName);
        // Registers a fresh task, which resets any state left from an earlier read of the same
        // file.
        onGoingTasks.put(fileName, new ReadFileTask(fileName));
        // The merged Completable emits no items, so only relay bytes reach the map below.
        return publisher.mergeWith(Completable.fromAction(() -> CheckMePro.this.sendReadFileCmd(fileName)))
                .subscribeOn(Schedulers.io())
                .map(bytes -> {
                    // The task is looked up by name on every chunk, so a later streamFile call for
                    // the same name takes over the bytes; with no task, the Single fails.
                    ReadFileTask readFileTask = onGoingTasks.get(fileName);
                    if (readFileTask == null) {
                        Timber.e("task cant be null: %s", fileName);
                        throw new Exception("null task");
                    }
                    // Appends the chunk, parses every complete frame, and keeps the unparsed tail
                    // for the next notification.
                    readFileTask.addPool(bytes);
                    byte[] poolBytes = CheckMePro.this.handleDataPool(readFileTask, readFileTask.getPool());
                    readFileTask.setPool(poolBytes);
                    return readFileTask;
                })
                .filter(readFileTask -> readFileTask.getStatus() == ReadFileTask.Status.FINISHED)
                .timeout(30, TimeUnit.SECONDS)
                .map(ReadFileTask::getFileData)
                .firstOrError();
    }

    /**
     * Parses frames laid out as the code reads them: byte 0 is 0x55, byte 1 is the bitwise inverse
     * of byte 2, bytes 5 and 6 give the content length L in little-endian order, and the frame is
     * 8 + L bytes long, with a CRC8 in its last byte. Example: a 20-byte pool with a header at 0
     * and length bytes 04 00 has L = 4, so bytes 0 to 11 form a frame and the last 8 bytes are
     * parsed again. Returns the bytes that could not yet be used.
     */
    private byte[] handleDataPool(ReadFileTask task, byte[] pool) throws Resources.NotFoundException {
        // Fewer than 8 bytes cannot hold a header, so they wait for the next chunk.
        if (pool.length < 8) {
            return pool;
        }

        // Tries every start offset that leaves room for an 8-byte header. Bytes before a matched
        // header are discarded, because only the bytes after the frame are kept.
        for (int i = 0; i < pool.length - 7; i++) {
            if (pool[i] == (byte) 0x55
                    && pool[i + 1] == inv(pool[i + 2])) {
                byte[] lengthbt = Arrays.copyOfRange(pool, i + 5, i + 7);
                int usefulLen = toUInt(lengthbt);
                // If the frame is not complete yet, the search goes on at later offsets; if no
                // complete frame is found, the whole pool is returned unchanged.
                if (usefulLen + (i + 8) <= pool.length) {
                    byte[] instruct = Arrays.copyOfRange(pool, i, i + 8 + usefulLen);
                    // A frame that fails the CRC is skipped, but it is still removed from the pool
                    // below.
                    if (last(instruct) == CRCUtils.calCRC8(instruct)) {
                        CheckMeResponse response = new CheckMeResponse(instruct);
                        // In the INITIAL state the frame is the reply to start-read, and the task
                        // takes its file setup from it.
                        if (task.getCmdState() == ReadFileTask.CmdState.INITIAL) {
                            task.configReadFileTask(response);

                            // if no file, stop request for file.
                            if (response.getCmd() == 0x01) {
                                task.setResult(1); //no file
                                task.setCmdState(ReadFileTask.CmdState.FINISH);
                                sendFinishCmd();
                            } else if (response.getCmd() == 0x00) {  // if success, request for file.
                                // Stop-and-wait: exactly one package is requested per reply, and
                                // the counter then moves ahead by one.
                                sendRequestForPkg(task.getCurrentPkg());
                                task.increasePkg();
                                task.setCmdState(ReadFileTask.CmdState.ON_GOING);
                            }
                        } else if (task.getCmdState() == ReadFileTask.CmdState.ON_GOING) {
                            // Empty content is not added, so data only grows from frames that
                            // carry payload.
                            if (response.getContent().length > 0) {
                                task.addFileData(response.getContent());
                            }

                            // The end command goes out once the counter has passed the package
                            // total; the result is set to 0 only if some data arrived.
                            if (task.getCurrentPkg() > task.getPkgTotal()) {
                                if (task.getFileData().length > 0) {
                                    task.setResult(0); // success
                                }
                                sendFinishCmd();
                                task.setCmdState(ReadFileTask.CmdState.FINISH);
                            } else {
                                sendRequestForPkg(task.getCurrentPkg());
                                task.increasePkg();
                            }
                        } else if (task.getCmdState() == ReadFileTask.CmdState.FINISH) {
                            // This is the reply to the end command. A read with no data, including
                            // a missing file, ends here as a NotFoundException that fails the
                            // streamFile Single, not as an empty array.
                            if (task.isFileDataEmpty()) {
                                throw new Resources.NotFoundException("Can not sync with device. Please restart the viatom");
                            }

                            // This is the status that streamFile's filter waits for.
                            task.setStatus(ReadFileTask.Status.FINISHED);
                        } else if (task.getCmdState() == ReadFileTask.CmdState.DEVICE_INFO) {
                            DeviceInfo deviceInfo = new DeviceInfo(instruct);
                            Timber.i("device_info=%s", deviceInfo.toString());
                        }
                    }
                    // The remaining bytes are handled recursively, so one call uses up every
                    // complete frame in the pool, one level per frame.
                    byte[] poolBytes = new byte[0];
                    int restLen = pool.length - (i + 8 + usefulLen);
                    if ((i + 8 + usefulLen) != pool.length) {
                        poolBytes = new byte[restLen];
                        System.arraycopy(pool, i + 8 + usefulLen, poolBytes, 0, restLen);
                    }
                    return handleDataPool(task, poolBytes);
                }
            }
        }
        return pool;
    }

    /**
     * Written through sendCmd with no retry; a lost request shows up as streamFile's 30-second
     * timeout.
     */
    private void sendRequestForPkg(int pkg) {
        ReadContentPkg contentPkg = new ReadContentPkg(pkg);
        sendCmd(contentPkg.getBuf());
    }

    /**
     * Tells the device the read is over; its reply moves the task from FINISH to FINISHED.
     */
    private void sendFinishCmd() {
        EndReadPkg endReadPkg = new EndReadPkg();
        sendCmd(endReadPkg.getBuf());
    }

    /**
     * Returns a new array holding a followed by b.
     */
    private byte[] add(final byte[] a, final byte[] b) {
        byte[] combine = new byte[a.length + b.length];
        System.arraycopy(a, 0, combine, 0, a.length);
        System.arraycopy(b, 0, combine, a.length, b.length);
        return combine;
    }

    /**
     * Fire-and-forget write: the result and any error are dropped in the empty callback.
     */
    private void sendCmd(byte[] cmd) {
        rxBleManager.writeCharacteristic(WRITE_UUID, cmd).subscribeOn(Schedulers.io()).subscribe((bluetoothGattCharacteristic, throwable) -> {
        });
    }

    /**
     * The last byte of a frame holds its CRC.
     */
    private byte last(byte[] instruct) {
        return instruct[instruct.length - 1];
    }

    /**
     * Reads the bytes as an unsigned little-endian number: {0x2C, 0x01} gives 44 + 1 × 256 = 300.
     */
    private int toUInt(byte[] bytes) {
        int i = 0;
        for (int n = 0; n < bytes.length; n++) {
            i += (bytes[n] & 0x000000FF) << n * 8;
        }
        return i;
    }

    private void sendReadFileCmd(String fileName) {
        StartReadPkg readPkg = new StartReadPkg(fileName);
        sendBleCmd(readPkg.getBuf());
    }

    /**
     * Unlike sendCmd, a failed write here is retried through RetryWithDelay before its outcome is
     * dropped.
     */
    private void sendBleCmd(byte[] cmd) {
        rxBleManager.writeCharacteristic(WRITE_UUID, cmd)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1_000))
                .subscribe((bluetoothGattCharacteristic, throwable) -> {
                });
    }

    /**
     * Bitwise inverse used by the header check: 0x55 gives 0xAA.
     */
    private byte inv(byte value) {
        return (byte) (~value & 0xFF);
    }

    private Single<DlcInfo> readDailyCheck(String deviceUserId) {
        // Opens a connection and parses the user's daily check file as one DlcInfo, taking only
        // the first result.
        return rxBleManager.connect(true)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMapSingle(connection -> streamFile(String.format("%s%s", deviceUserId, CheckMePro.DAILY_CHECK_FILE)))
                .map(DlcInfo::new)
                .firstOrError()
                .doOnSuccess(dlcInfo -> Timber.i("success %s", deviceUserId));
    }

    @Override
    public Observable<Result<MeasureRecord>> measure(String deviceMac) {
        // Measuring replaces the manager, so it uses a connection separate from connect()'s relay
        // feed.
        mMacAddress = deviceMac;
        rxBleManager = new RxBleManager(mContext, deviceMac);
        // Where the next batch's samples start; it is moved forward by each batch.
        final AtomicLong lastRecordEndTimeAtomic = new AtomicLong(System.currentTimeMillis());
        // Holds the time of the previous batch, read and replaced by getAndSet for each record.
        final AtomicLong lastRecordTimeAtomic = new AtomicLong(System.currentTimeMillis());
        // Allows re-anchoring the timeline to the clock only once per measurement.
        final AtomicBoolean lastRecorderFetched = new AtomicBoolean(true);

        // The listen command goes out one second after notifications are enabled, and the
        // following notifications are flattened into single byte arrays.
        return rxBleManager.connect(true)
                .flatMapSingle(connection -> connection.requestMtu(50).map(__ -> connection))
                .flatMap(connection -> connection.setupNotification(NOTIFY_UUID, NotificationSetupMode.QUICK_SETUP))
                .delay(1, TimeUnit.SECONDS)
                .doOnNext(__ -> sendBleCmd(cmdListenMiniMonitor))
                .flatMap(observable -> observable)
                .timeout(UtilsKt.waitForFirstRecord(60), UtilsKt.waitForNextRecord(15))
                .map((bytes) -> this.bytesToMeasureResult(bytes, lastRecordEndTimeAtomic, lastRecordTimeAtomic, lastRecorderFetched))
                .onErrorResumeNext(throwable -> {
                    Timber.i("throwable: %s", throwable.getMessage());
                    // Only the project's TimeOutException becomes an error Result item, after
                    // which the stream completes; other errors pass through.
                    if (throwable instanceof TimeOutException) {
                        return Observable.just(Result.error(new Exception(ErrorMessage.NO_SIGNAL_DETECTED.getMessage())));
                    }
                    return Observable.error(throwable);
                });
    }

    @Override
    public Completable stopMeasure() {
        // Only connect()'s subscriptions are disposed, which stops feeding the relay; measure()
        // streams end when their own subscriber disposes them.
        disposable.clear();
        return Completable.complete();
    }

    @Override
    public Completable connect(String deviceMac) {
        Timber.i("connect: %s", deviceMac);

        mMacAddress = deviceMac;
        rxBleManager = new RxBleManager(mContext, deviceMac);
        // Completes one second after notifications are set up, before any data arrives, while the
        // connection stays open inside disposable.
        return Completable.create(emitter -> {
            disposable.add(rxBleManager.connect(true)
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle(connection -> connection.requestMtu(203).map(__ -> connection))
                    .flatMap(connection -> connection.setupNotification(NOTIFY_UUID, NotificationSetupMode.QUICK_SETUP))
                    .delay(1, TimeUnit.SECONDS)
                    .doOnNext(__ -> emitter.onComplete())
                    .flatMap(observable -> observable)
                    .doOnNext(publisher)
                    .subscribe((bytes) -> {
                    }, throwable -> {
                        // Errors after completion are dropped, since the emitter is then already
                        // disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onError(throwable);
                        }
                    }));
        });
    }

    public String getErrorMessage(Throwable throwable) {
        // Returns the same message for every throwable.
        return ErrorMessage.UN_EXP.getMessage();
    }


    /**
     * Stamps each live batch on a timeline spaced 8 ms per sample. Example: the end is 1000, there
     * are 25 samples, so the projected end is 1200; with now at 1300 the gap is 100, under the 280
     * threshold, so the samples are stamped 1000 to 1192 and the next end is 1200.
     */
    public Result<MeasureRecord> bytesToMeasureResult(byte[] bytes, AtomicLong lastRecordEndTimeAtomic, AtomicLong lastRecordTimeAtomic, AtomicBoolean lastRecordFetched) {
        long lastRecordEndTime = lastRecordEndTimeAtomic.get();
        long now = System.currentTimeMillis();

        printDebugLog(String.format("Length %d %s", bytes.length, CheckMePro.arrToHexStr(bytes)));

        MiniMonitorReading readings = new MiniMonitorReading(bytes);

        List<Integer> ecgList = readings.wave;
        List<Integer> spo2List = readings.pleth;

        long eachRecordTime = lastRecordEndTime + ECG_TS * ecgList.size();

        // First late batch only: with end 1000, 25 samples and now at 1600, the gap is 400 > 280,
        // so the samples are moved to 1400 to 1592 and end at 1600.
        if ((now - eachRecordTime) > ECG_MISSING_THRESHOLD && lastRecordFetched.compareAndSet(true, false)) {
            lastRecordEndTime = now - ecgList.size() * ECG_TS;
            eachRecordTime = now;
        }

        MeasureRecord data = MeasureRecord.buildFromHolterMeasure();
        data.setFrom(lastRecordTimeAtomic.getAndSet(now));
        data.setTo(now);
        List<Point> ecg = new ArrayList<>();

        for (int i = 0; i < ecgList.size(); i++) {
            printDebugLog(String.format("ECG %d %d", i, ecgList.get(i)));
            ecg.add(new Point(ecgList.get(i), lastRecordEndTime + i * ECG_TS));
        }

        List<Point> spo2 = new ArrayList<>();

        for (int i = 0; i < spo2List.size(); i++) {
            printDebugLog(String.format("PLETH %d %d, time=%d", i, spo2List.get(i), lastRecordEndTime + i * ECG_TS));
            spo2.add(new Point(spo2List.get(i), lastRecordEndTime + i * ECG_TS));
        }

        // padding
        if (now - eachRecordTime > ECG_MISSING_THRESHOLD) {
            // Later late batches are padded instead: with end 2000, 25 samples and now at 2600, 20
            // points at 2200 to 2352 repeat the average of the last three samples, and the next
            // end is 2000 + 45 × 8 = 2360.
            int padTo = 20;
            int totalPadding = padTo;
            // Averaging needs at least three samples in the batch; the ECG list's size is used to
            // index both lists.
            int lastEcg = (ecgList.get(ecgList.size() - 1) + ecgList.get(ecgList.size() - 2) + ecgList.get(ecgList.size() - 3)) / 3;
            int lastSpo2 = (spo2List.get(ecgList.size() - 1) + spo2List.get(ecgList.size() - 2) + spo2List.get(ecgList.size() - 3)) / 3;
            for (int i = 0; i < totalPadding; i++) {
                ecg.add(new Point(lastEcg, eachRecordTime + i * ECG_TS));
                spo2.add(new Point(lastSpo2, eachRecordTime + i * ECG_TS));
            }
            eachRecordTime = lastRecordEndTime + ecg.size() * ECG_TS;
        }


        // Each per-batch scalar is wrapped in a one-item list for the record.
        List<Integer> eqgQrsList = new ArrayList<>();
        eqgQrsList.add(readings.ecgQRS);
        List<Integer> ecgStList = new ArrayList<>();
        ecgStList.add(readings.ecgST);
        List<Integer> ecgPvcsList = new ArrayList<>();
        ecgPvcsList.add(readings.ecgPVS);
        List<Integer> ecgRList = new ArrayList<>();
        ecgRList.add(readings.ecgR);

        // Overrides the earlier from value, so the record spans from its first sample time to now.
        data.setFrom(lastRecordEndTime);
        data.setTo(now);
        data.setEcgs(ecg);
        data.setPleth(spo2);

        // Saved for the next batch, so consecutive batches form one timeline.
        lastRecordEndTimeAtomic.set(eachRecordTime);

        data.setBloodOxygen(readings.spo2);
        data.setHeartRate(readings.ecgHR);
        // The raw value is in tenths: 25 becomes 2.5.
        data.setPi(readings.spoPI / 10f);
        data.setEcgQRS(eqgQrsList);
        data.setEcgST(ecgStList);
        data.setEcgPVCs(ecgPvcsList);
        data.setEcgR(ecgRList);
        data.setSpo2PR(readings.spoPR);
        data.setSpo2Pulse(readings.spoPulse);
        data.setBattery(readings.battery);
        return Result.response(data);
    }


    private static final String DEBUG_TAG = "CheckMe";
    /**
     * Since this is false, printDebugLog never logs, though callers still build their strings.
     */
    private static final boolean DEBUG = false;
    /**
     * Milliseconds per sample, matching System.currentTimeMillis.
     */
    private static final long ECG_TS = 8;
    /**
     * 35 samples, so 280 ms.
     */
    private static final long ECG_MISSING_THRESHOLD = 35 * ECG_TS;

    private static final String USER_FILE = "usr.dat";
    private static final String ECG_FILE = "ecg.dat";
    private static final String DAILY_CHECK_FILE = "dlc.dat";

    /**
     * Writes two lowercase hex digits per byte: {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String arrToHexStr(byte[] data) {
        StringBuilder hexStrBuilder = new StringBuilder();
        for (byte e : data) {
            hexStrBuilder.append(String.format("%02x", e & 0xFF));
        }
        return hexStrBuilder.toString();
    }

    private void printDebugLog(String msg) {
        if (DEBUG) {
            Timber.d(msg);
        }
    }
}
