package com.obvero.rpm.di;

import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.dao.CachedDmpPayloadDAO;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideCachedDmpPayloadDAO, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideCachedDmpPayloadDAOFactory {
  private PersistenceModule_ProvideCachedDmpPayloadDAOFactory() {
  }

  public static CachedDmpPayloadDAO provideCachedDmpPayloadDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideCachedDmpPayloadDAO(appDatabase));
  }
}
