package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.RiskRangeRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideRiskRangeRecordDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideRiskRangeRecordDAOFactory {
  private PersistenceModule_ProvideRiskRangeRecordDAOFactory() {
  }

  public static RiskRangeRecordDAO provideRiskRangeRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRiskRangeRecordDAO(appDatabase));
  }
}
