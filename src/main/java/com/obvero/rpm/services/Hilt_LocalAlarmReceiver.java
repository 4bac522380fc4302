/*
 * Base class that injects LocalAlarmReceiver's dependencies from the application-wide component on
 * its first onReceive, under a lock so that concurrent calls inject once.
 */
package com.obvero.rpm.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LocalAlarmReceiver: the first onReceive injects the receiver from the
 * application's component.
 */
public abstract class Hilt_LocalAlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_LocalAlarmReceiver() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Subclasses must call super.onReceive before using injected fields.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocalAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocalAlarmReceiver(UnsafeCasts.<LocalAlarmReceiver>unsafeCast(this));
          // Set only after the injection succeeds, so a failed attempt is retried on the next
          // onReceive.
          injected = true;
        }
      }
    }
  }
}
