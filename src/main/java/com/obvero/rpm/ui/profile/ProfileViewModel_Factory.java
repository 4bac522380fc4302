/*
 * Lets Dagger build a ProfileViewModel from eight dependencies. The constructor only stores
 * Provider handles, and nothing is resolved until get(). get() asks each provider for a value and
 * passes them in a fixed order to newInstance, which calls the ProfileViewModel constructor.
 * create is the static way to wrap the providers, and newInstance can also be called directly with
 * ready-made objects, bypassing the providers.
 */
package com.obvero.rpm.ui.profile;

import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // Each field stays a Provider rather than a resolved value, so dependencies are fetched on every
  // get() call. Whether that yields new or shared objects rests with each provider's binding.
  private final Provider<RemoteUserEndpoint> remoteUserServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider;

  private final Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider;

  // Stores the providers without calling them, so building the factory resolves no dependencies.
  public ProfileViewModel_Factory(Provider<RemoteUserEndpoint> remoteUserServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    this.remoteUserServiceProvider = remoteUserServiceProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.remotePatientScheduleRepositoryProvider = remotePatientScheduleRepositoryProvider;
    this.alarmPendingRequestRepositoryProvider = alarmPendingRequestRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Calls each provider's get once per call, in newInstance's parameter order, and returns a new
    // ProfileViewModel every time. An exception from any provider propagates before the view model
    // is built.
    return newInstance(remoteUserServiceProvider.get(), userAuthProvider.get(), sharedPrefsProvider.get(), remoteDmpRepositoryProvider.get(), dmpUserRepositoryProvider.get(), localReminderRepoProvider.get(), remotePatientScheduleRepositoryProvider.get(), alarmPendingRequestRepositoryProvider.get());
  }

  // Static counterpart of the constructor. It returns a fresh factory on each call without
  // touching the providers.
  public static ProfileViewModel_Factory create(Provider<RemoteUserEndpoint> remoteUserServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    return new ProfileViewModel_Factory(remoteUserServiceProvider, userAuthProvider, sharedPrefsProvider, remoteDmpRepositoryProvider, dmpUserRepositoryProvider, localReminderRepoProvider, remotePatientScheduleRepositoryProvider, alarmPendingRequestRepositoryProvider);
  }

  // Builds the view model directly from concrete objects. get() routes through here, so both paths
  // share one construction site.
  public static ProfileViewModel newInstance(RemoteUserEndpoint remoteUserService,
      UserAuth userAuth, SharedPrefs sharedPrefs, RemoteDmpRepository remoteDmpRepository,
      DmpUserRepository dmpUserRepository, LocalReminderRepository localReminderRepo,
      RemotePatientScheduleRepository remotePatientScheduleRepository,
      AlarmPendingRequestRepository alarmPendingRequestRepository) {
    return new ProfileViewModel(remoteUserService, userAuth, sharedPrefs, remoteDmpRepository, dmpUserRepository, localReminderRepo, remotePatientScheduleRepository, alarmPendingRequestRepository);
  }
}
