package com.obvero.rpm.di;

import android.app.Application;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideAppDatabase, which the component calls. The binding
 * must not be null.
 */
public final class PersistenceModule_ProvideAppDatabaseFactory {
  private PersistenceModule_ProvideAppDatabaseFactory() {
  }

  public static AppDatabase provideAppDatabase(Application application, UserAuth userAuth, SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAppDatabase(application, userAuth, sharedPrefs));
  }
}
