package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.GlucoseRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideGlucoseRecordDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideGlucoseRecordDAOFactory {
  private PersistenceModule_ProvideGlucoseRecordDAOFactory() {
  }

  public static GlucoseRecordDAO provideGlucoseRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideGlucoseRecordDAO(appDatabase));
  }
}
