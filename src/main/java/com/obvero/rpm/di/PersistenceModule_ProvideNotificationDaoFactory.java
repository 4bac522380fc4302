package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.AppNotificationDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideNotificationDao, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideNotificationDaoFactory {
  private PersistenceModule_ProvideNotificationDaoFactory() {
  }

  public static AppNotificationDAO provideNotificationDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideNotificationDao(appDatabase));
  }
}
