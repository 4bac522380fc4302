// Stand-in for RxAndroidBle 3 (not served by any registry): how a notification is switched on.
package com.polidea.rxandroidble3;

public enum NotificationSetupMode {
    /** Write the client configuration descriptor, then emit the stream. */
    DEFAULT,
    /** Emit the stream first, then write the descriptor. */
    QUICK_SETUP,
    /** Enable the notification locally only; the descriptor is not written. */
    COMPAT
}
