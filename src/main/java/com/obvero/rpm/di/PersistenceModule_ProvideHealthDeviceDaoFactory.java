package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.HealthDeviceDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideHealthDeviceDao, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideHealthDeviceDaoFactory {
  private PersistenceModule_ProvideHealthDeviceDaoFactory() {
  }

  public static HealthDeviceDAO provideHealthDeviceDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideHealthDeviceDao(appDatabase));
  }
}
