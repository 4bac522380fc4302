package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.rpm.data.local.prefs.SharedPrefs;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.sharedPrefsNewProvide, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_SharedPrefsNewProvideFactory {
  private PersistenceModule_SharedPrefsNewProvideFactory() {
  }

  public static SharedPrefs sharedPrefsNewProvide(Context context) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.sharedPrefsNewProvide(context));
  }
}
