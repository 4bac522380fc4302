package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.LocalReminderExtendRecordDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideLocalReminderExtendRecordDAO, which the component
 * calls. The binding must not be null.
 */
public final class PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory {
  private PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory() {
  }

  public static LocalReminderExtendRecordDAO provideLocalReminderExtendRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideLocalReminderExtendRecordDAO(appDatabase));
  }
}
