package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.BodyTemperatureRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideBodyTemperatureRecordDAO, which the component calls.
 * The binding must not be null.
 */
public final class PersistenceModule_ProvideBodyTemperatureRecordDAOFactory {
  private PersistenceModule_ProvideBodyTemperatureRecordDAOFactory() {
  }

  public static BodyTemperatureRecordDAO provideBodyTemperatureRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideBodyTemperatureRecordDAO(appDatabase));
  }
}
