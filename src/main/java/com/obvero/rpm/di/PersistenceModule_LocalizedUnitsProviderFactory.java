package com.obvero.rpm.di;

import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.units.LocalizedUnit;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.localizedUnitsProvider, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_LocalizedUnitsProviderFactory {
  private PersistenceModule_LocalizedUnitsProviderFactory() {
  }

  public static LocalizedUnit localizedUnitsProvider(SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.localizedUnitsProvider(sharedPrefs));
  }
}
