package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.rpm.data.local.file.FileDataSource;

import dagger.internal.Preconditions;

/**
 * Static proxy of PersistenceModule.provideFileDataSource, which the component calls. The
 * binding must not be null.
 */
public final class PersistenceModule_ProvideFileDataSourceFactory {
  private PersistenceModule_ProvideFileDataSourceFactory() {
  }

  public static FileDataSource provideFileDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideFileDataSource(context));
  }
}
