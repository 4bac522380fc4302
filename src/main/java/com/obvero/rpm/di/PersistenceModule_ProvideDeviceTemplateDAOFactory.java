package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.DeviceTemplateDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideDeviceTemplateDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideDeviceTemplateDAOFactory {
  private PersistenceModule_ProvideDeviceTemplateDAOFactory() {
  }

  public static DeviceTemplateDAO provideDeviceTemplateDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDeviceTemplateDAO(appDatabase));
  }
}
