/*
 * Builds SyncDmpWorker instances from a runtime Context and WorkerParameters plus a
 * RemoteDmpRepository taken from an injected Provider; get resolves the provider on each call and
 * delegates to newInstance, the one place the worker constructor is invoked.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.repository.RemoteDmpRepository;

import javax.inject.Provider;

public final class SyncDmpWorker_Factory {
  /**
   * Resolved lazily in get, not when the factory is constructed.
   */
  private final Provider<RemoteDmpRepository> dmpRepositoryProvider;

  public SyncDmpWorker_Factory(Provider<RemoteDmpRepository> dmpRepositoryProvider) {
    this.dmpRepositoryProvider = dmpRepositoryProvider;
  }

  public SyncDmpWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, dmpRepositoryProvider.get());
  }

  public static SyncDmpWorker_Factory create(Provider<RemoteDmpRepository> dmpRepositoryProvider) {
    return new SyncDmpWorker_Factory(dmpRepositoryProvider);
  }

  public static SyncDmpWorker newInstance(Context context, WorkerParameters workerParams,
      RemoteDmpRepository dmpRepository) {
    return new SyncDmpWorker(context, workerParams, dmpRepository);
  }
}
