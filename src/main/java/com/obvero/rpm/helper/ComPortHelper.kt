/*
 * Asks the user for USB permission on one device and reports the answer as a Single<Boolean>, and
 * tells whether any USB device is attached. Subscribing registers a broadcast receiver for a
 * private action, then hands UsbManager a PendingIntent that broadcasts that action; the receiver
 * turns the reply into the Single's value. Nothing happens until the Single is subscribed, and
 * each subscription registers its own receiver and sends its own request.
 */
package com.obvero.rpm.helper

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

object ComPortHelper {

    private const val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"

    fun requestPermission(context: Context, device: UsbDevice): Single<Boolean> {
        Timber.d("request permission for device=" + device.deviceId)

        val filter = IntentFilter(ACTION_USB_PERMISSION)
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // FLAG_IMMUTABLE exists only from API 23 (M); older versions get no flags.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        val permissionIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(ACTION_USB_PERMISSION), flag
        )
        return Single.create { emitter ->
            val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    val action = intent.action
                    if (ACTION_USB_PERMISSION == action) {
                        synchronized(this) {
                            val dev =
                                intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                            // If the broadcast carries no grant extra, the answer is read back
                            // from UsbManager for the requested device instead of from the intent.
                            val isGranted = if (intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED))
                                intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                            else
                                manager.hasPermission(device)

                            Timber.d("request permission for device " + dev + " isGranted: " + isGranted)
                            // The first matching broadcast settles the Single; later onSuccess
                            // calls on the same emitter are ignored.
                            emitter.onSuccess(isGranted)
                        }
                    }
                }
            }
            // Only the app's own PendingIntent sends this broadcast, so the receiver is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(usbReceiver, filter)
            // Runs when the subscriber disposes and also after onSuccess, so the receiver is
            // unregistered in both cases.
            emitter.setCancellable {
                context.unregisterReceiver(usbReceiver)
            }
            // The request is sent only after the receiver is registered, so the reply cannot
            // arrive while no one is listening.
            manager.requestPermission(device, permissionIntent)
        }
    }

    /**
     * Returns false for a null context; otherwise true when UsbManager lists at least one attached
     * USB device of any kind.
     */
    fun hasPhoneLine(context: Context?): Boolean {
        if (context == null) return false
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val list = usbManager.deviceList.values.toList()
        return list.isNotEmpty()
    }


}
