/*
 * Adapts SyncDmpWorker_Factory to the SyncDmpWorker_AssistedFactory interface: create forwards the
 * runtime Context and WorkerParameters to the delegate's get, and the static create wraps one
 * adapter in a Dagger InstanceFactory, so every lookup shares that adapter.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncDmpWorker_AssistedFactory_Impl implements SyncDmpWorker_AssistedFactory {
  private final SyncDmpWorker_Factory delegateFactory;

  SyncDmpWorker_AssistedFactory_Impl(SyncDmpWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncDmpWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncDmpWorker_AssistedFactory> create(
      SyncDmpWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDmpWorker_AssistedFactory_Impl(delegateFactory));
  }
}
