/*
 * Builds DmpSetupViewModel instances for Dagger from six Providers. The providers are stored
 * untouched when the factory is made and are resolved only when get() runs. Their results are then
 * handed, in a fixed order, through newInstance to the view model's constructor. create only wraps
 * the providers, so building the factory costs nothing until a view model is actually requested.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpSetupViewModel_Factory implements Factory<DmpSetupViewModel> {
  /**
   * Each field keeps a Provider rather than an instance, so every get() asks each provider again;
   * whether that yields a shared or a new object depends on how the binding is scoped.
   */
  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider;

  public DmpSetupViewModel_Factory(Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider) {
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.userAuthProvider = userAuthProvider;
    this.remotePatientScheduleRepositoryProvider = remotePatientScheduleRepositoryProvider;
  }

  /**
   * Resolves all six providers in field order and passes the results positionally. A new
   * DmpSetupViewModel is built on every call, and this factory caches nothing between calls.
   */
  @Override
  public DmpSetupViewModel get() {
    return newInstance(remoteDmpRepositoryProvider.get(), dmpUserRepositoryProvider.get(), sharedPrefProvider.get(), localReminderRepoProvider.get(), userAuthProvider.get(), remotePatientScheduleRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers and calls get() on none of
   * them.
   */
  public static DmpSetupViewModel_Factory create(Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider) {
    return new DmpSetupViewModel_Factory(remoteDmpRepositoryProvider, dmpUserRepositoryProvider, sharedPrefProvider, localReminderRepoProvider, userAuthProvider, remotePatientScheduleRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers.
   * get() also goes through this method, so a change to the constructor's parameters must be
   * matched here, in get() and in create.
   */
  public static DmpSetupViewModel newInstance(RemoteDmpRepository remoteDmpRepository,
      DmpUserRepository dmpUserRepository, SharedPrefs sharedPref,
      LocalReminderRepository localReminderRepo, UserAuth userAuth,
      RemotePatientScheduleRepository remotePatientScheduleRepository) {
    return new DmpSetupViewModel(remoteDmpRepository, dmpUserRepository, sharedPref, localReminderRepo, userAuth, remotePatientScheduleRepository);
  }
}
