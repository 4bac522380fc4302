/*
 * Dagger factory for PeripheralService, whose only dependency is SharedPrefs; the provider is kept
 * at construction and resolved on each get().
 */
package com.obvero.rpm.ui.peripheral_setting;

import com.obvero.rpm.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeripheralService_Factory implements Factory<PeripheralService> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public PeripheralService_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Every call builds a new PeripheralService, so any sharing of a single instance has to come
   * from the binding's scope, not from this factory.
   */
  @Override
  public PeripheralService get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static PeripheralService_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new PeripheralService_Factory(sharedPrefsProvider);
  }

  public static PeripheralService newInstance(SharedPrefs sharedPrefs) {
    return new PeripheralService(sharedPrefs);
  }
}
