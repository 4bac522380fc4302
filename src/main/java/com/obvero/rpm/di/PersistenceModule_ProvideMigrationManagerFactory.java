package com.obvero.rpm.di;

import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.MigrationRepository;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideMigrationManager, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideMigrationManagerFactory {
  private PersistenceModule_ProvideMigrationManagerFactory() {
  }

  public static MigrationManager provideMigrationManager(MigrationRepository migrationRepository) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideMigrationManager(migrationRepository));
  }
}
