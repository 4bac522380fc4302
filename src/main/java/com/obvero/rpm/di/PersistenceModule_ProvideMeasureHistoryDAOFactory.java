package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.MeasurementHistoryDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideMeasureHistoryDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideMeasureHistoryDAOFactory {
  private PersistenceModule_ProvideMeasureHistoryDAOFactory() {
  }

  public static MeasurementHistoryDAO provideMeasureHistoryDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideMeasureHistoryDAO(appDatabase));
  }
}
