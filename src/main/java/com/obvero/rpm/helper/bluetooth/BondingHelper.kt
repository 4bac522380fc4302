/*
 * Wraps Android bonding and unbonding in Completables. Each call registers a receiver for
 * bond-state broadcasts that only reacts to one device address. The emitter unregisters that
 * receiver once the Completable ends or is disposed. A BOND_BONDED or BOND_NONE broadcast decides
 * the outcome, while other states are only logged. bondWithDevice is cut off by a timeout, 30
 * seconds by default, which disposes the work and fails with a TimeoutException. removeBond has no
 * timeout.
 */
package com.obvero.rpm.helper.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.polidea.rxandroidble3.RxBleDevice
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Pairs (bonds) and un-pairs BLE devices, following the system's bond-state broadcasts.
 */
@SuppressLint("MissingPermission")
object BondingHelper {

    /**
     * Raised for a refused or dropped bond and for a failed unbond; a timeout gives
     * TimeoutException instead.
     */
    class BondingFailedException(message: String) : Exception(message)

    fun alreadyBonded(device: RxBleDevice): Boolean =
        device.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    /**
     * Completes once the device is bonded (at once when it already is); fails when the system
     * reports the bond dropped, createBond is refused, or the time runs out.
     */
    @JvmStatic
    @JvmOverloads
    fun bondWithDevice(
        context: Context,
        device: RxBleDevice,
        timeout: Long = 30,
        unit: TimeUnit = TimeUnit.SECONDS
    ): Completable = Completable.create { emitter ->
        val bluetoothDevice = device.bluetoothDevice
        // An existing bond completes at once, without registering a receiver.
        if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
            emitter.onComplete()
            return@create
        }
        // While bonding, BOND_NONE means the attempt ended without a bond, so it becomes an error.
        val receiver = bondStateReceiver(bluetoothDevice.address, {
            emitter.onComplete()
        }, {
            // tryOnError does not pass an error to the global RxJava handler once the emitter has
            // already ended or been disposed.
            emitter.tryOnError(BondingFailedException("Bonding with ${bluetoothDevice.address} failed."))
        })
        // The cancellable runs on completion, error, timeout or dispose, so the receiver is always
        // unregistered.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // The result is checked only after the receiver is registered, so a quick broadcast is not
        // missed.
        if (!bluetoothDevice.createBond()) {
            // createBond also answers false while a bond is already being made
            if (bluetoothDevice.bondState != BluetoothDevice.BOND_BONDING) {
                emitter.tryOnError(BondingFailedException("Can not start bonding with ${bluetoothDevice.address}."))
            }
        }
    }.timeout(timeout, unit)

    /** Completes when the device is no longer bonded (at once when it never was). */
    @JvmStatic
    fun removeBond(context: Context, device: RxBleDevice?): Completable = removeBond(context, device?.bluetoothDevice)

    /**
     * A null device, or one that is not bonded, completes at once.
     */
    @JvmStatic
    fun removeBond(context: Context, bluetoothDevice: BluetoothDevice?): Completable = Completable.create { emitter ->
        if (bluetoothDevice == null || bluetoothDevice.bondState == BluetoothDevice.BOND_NONE) {
            emitter.onComplete()
            return@create
        }
        // The callbacks are swapped here: BOND_BONDED means the bond survived, and BOND_NONE means
        // the unbond succeeded.
        val receiver = bondStateReceiver(bluetoothDevice.address, {
            emitter.tryOnError(BondingFailedException("Unbonding failed."))
        }, {
            emitter.onComplete()
        })
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // Any exception from the reflective lookup or call fails the Completable. The invoke
        // result is not inspected.
        try {
            // removeBond is a hidden method of the platform BluetoothDevice
            bluetoothDevice.javaClass.getMethod("removeBond").invoke(bluetoothDevice)
        } catch (e: Exception) {
            emitter.tryOnError(BondingFailedException("The method removeBond is not found"))
        }
    }

    private fun bondStateReceiver(address: String, onBonded: () -> Unit, onNone: () -> Unit) =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Broadcasts about other devices are ignored, and so are broadcasts with no
                // device, because null never equals the address.
                if (device?.address != address) return
                // A missing state extra reads as ERROR, which matches neither branch below.
                val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                Timber.d("Bond state of %s: %d", address, state)
                // Intermediate states such as BOND_BONDING fall through without ending the
                // Completable.
                when (state) {
                    BluetoothDevice.BOND_BONDED -> onBonded()
                    BluetoothDevice.BOND_NONE -> onNone()
                }
            }
        }
}
