package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.DmpUserRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideDmpUserRecordDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideDmpUserRecordDAOFactory {
  private PersistenceModule_ProvideDmpUserRecordDAOFactory() {
  }

  public static DmpUserRecordDAO provideDmpUserRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDmpUserRecordDAO(appDatabase));
  }
}
