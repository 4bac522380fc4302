package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.AlarmPendingRequestDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideAlarmPendingRequestDAO, which the component calls.
 * The binding must not be null.
 */
public final class PersistenceModule_ProvideAlarmPendingRequestDAOFactory {
  private PersistenceModule_ProvideAlarmPendingRequestDAOFactory() {
  }

  public static AlarmPendingRequestDAO provideAlarmPendingRequestDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAlarmPendingRequestDAO(appDatabase));
  }
}
