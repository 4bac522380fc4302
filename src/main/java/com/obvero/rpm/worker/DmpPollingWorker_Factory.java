/*
 * Builds DmpPollingWorker instances by combining the two values supplied for each run, a Context
 * and WorkerParameters, with six dependencies pulled from injected Providers. The static create
 * method captures the providers once. The get method resolves every provider at call time and
 * passes the results, together with the runtime arguments, through newInstance, which is the
 * single place the worker constructor is called. The argument order in newInstance must match the
 * DmpPollingWorker constructor exactly, since several parameters are only told apart by type and
 * position.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.helper.UserAuth;

import javax.inject.Provider;

public final class DmpPollingWorker_Factory {
  /**
   * Providers are held instead of resolved values, so each get call asks them again; whether that
   * yields a new object or a shared one depends on how each binding is scoped.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  public DmpPollingWorker_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.remotePatientScheduleRepositoryProvider = remotePatientScheduleRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  /**
   * Resolves all six providers in declaration order on every call, so a provider that throws stops
   * the worker from being built.
   */
  public DmpPollingWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, userAuthProvider.get(), localReminderRepoProvider.get(), remoteDmpRepositoryProvider.get(), remotePatientScheduleRepositoryProvider.get(), sharedPrefProvider.get(), dmpUserRepositoryProvider.get());
  }

  public static DmpPollingWorker_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new DmpPollingWorker_Factory(userAuthProvider, localReminderRepoProvider, remoteDmpRepositoryProvider, remotePatientScheduleRepositoryProvider, sharedPrefProvider, dmpUserRepositoryProvider);
  }

  /**
   * Static, so callers that already hold resolved dependencies can build a worker without a
   * factory instance.
   */
  public static DmpPollingWorker newInstance(Context context, WorkerParameters params,
      UserAuth userAuth, LocalReminderRepository localReminderRepo,
      RemoteDmpRepository remoteDmpRepository,
      RemotePatientScheduleRepository remotePatientScheduleRepository, SharedPrefs sharedPref,
      DmpUserRepository dmpUserRepository) {
    return new DmpPollingWorker(context, params, userAuth, localReminderRepo, remoteDmpRepository, remotePatientScheduleRepository, sharedPref, dmpUserRepository);
  }
}
