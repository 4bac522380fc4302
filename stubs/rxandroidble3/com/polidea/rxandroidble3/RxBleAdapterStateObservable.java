// Stand-in for RxAndroidBle 3 (not served by any registry): the adapter's state changes, from the system broadcast.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RxBleAdapterStateObservable extends Observable<RxBleAdapterStateObservable.BleAdapterState> {

    public static class BleAdapterState {
        public static final BleAdapterState STATE_ON = new BleAdapterState(true, "STATE_ON");
        public static final BleAdapterState STATE_OFF = new BleAdapterState(false, "STATE_OFF");
        public static final BleAdapterState STATE_TURNING_ON = new BleAdapterState(false, "STATE_TURNING_ON");
        public static final BleAdapterState STATE_TURNING_OFF = new BleAdapterState(false, "STATE_TURNING_OFF");

        private final boolean isUsable;
        private final String name;

        private BleAdapterState(boolean isUsable, String name) {
            this.isUsable = isUsable;
            this.name = name;
        }

        public boolean isUsable() {
            return isUsable;
        }

        @Override
        public String toString() {
            return name;
        }

        static BleAdapterState fromNative(int state) {
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    return STATE_ON;
                case BluetoothAdapter.STATE_TURNING_ON:
                    return STATE_TURNING_ON;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    return STATE_TURNING_OFF;
                default:
                    return STATE_OFF;
            }
        }
    }

    private final Context context;

    public RxBleAdapterStateObservable(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected void subscribeActual(Observer<? super BleAdapterState> observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                observer.onNext(BleAdapterState.fromNative(state));
            }
        };
        observer.onSubscribe(Disposable.fromAction(() -> context.unregisterReceiver(receiver)));
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }
}
