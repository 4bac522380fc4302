package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.VitalSignRangeDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideVitalSignRecordDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideVitalSignRecordDAOFactory {
  private PersistenceModule_ProvideVitalSignRecordDAOFactory() {
  }

  public static VitalSignRangeDAO provideVitalSignRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideVitalSignRecordDAO(appDatabase));
  }
}
