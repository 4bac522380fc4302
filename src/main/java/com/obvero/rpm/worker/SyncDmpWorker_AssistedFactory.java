package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SyncDmpWorker with WorkManager's context and parameters; HiltWorkerFactory finds it by
 * the worker's class name.
 */
@AssistedFactory
public interface SyncDmpWorker_AssistedFactory extends WorkerAssistedFactory<SyncDmpWorker> {
}
