package com.obvero.rpm.di;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideRxBleAndroid, which the component calls. The binding
 * must not be null.
 */
public final class PersistenceModule_ProvideRxBleAndroidFactory {
  private PersistenceModule_ProvideRxBleAndroidFactory() {
  }

  public static RxBleClient provideRxBleAndroid(Context context) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRxBleAndroid(context));
  }
}
