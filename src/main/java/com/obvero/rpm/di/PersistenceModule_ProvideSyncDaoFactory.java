package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.SyncRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideSyncDao, which the component calls. The binding must
 * not be null.
 */
public final class PersistenceModule_ProvideSyncDaoFactory {
  private PersistenceModule_ProvideSyncDaoFactory() {
  }

  public static SyncRecordDAO provideSyncDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideSyncDao(appDatabase));
  }
}
