/*
 * Fills the injectable fields of PublicSettingFragment from five providers. The constructor and
 * create only store the providers, so nothing is resolved until injectMembers runs. injectMembers
 * pulls one value from each provider per call. The first three values go to fields set through
 * BaseFragment_MembersInjector. The last two are written into the fragment by the static inject
 * methods below.
 */
package com.obvero.rpm.ui.user_login.fragment;

import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter ties this injector to PublicSettingFragment. The base-fragment setters it
 * calls accept that instance, and the two static methods take it directly.
 */
public final class PublicSettingFragment_MembersInjector implements MembersInjector<PublicSettingFragment> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<RemoteHubRepository> remoteHubRepositoryProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  public PublicSettingFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.remoteHubRepositoryProvider = remoteHubRepositoryProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
  }

  public static MembersInjector<PublicSettingFragment> create(
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider) {
    return new PublicSettingFragment_MembersInjector(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, remoteHubRepositoryProvider, remoteDmpRepositoryProvider);
  }

  @Override
  public void injectMembers(PublicSettingFragment instance) {
    // The fields handled by BaseFragment_MembersInjector are set first, then the fragment's own
    // repositories. Each provider is called exactly once per injection.
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    injectRemoteHubRepository(instance, remoteHubRepositoryProvider.get());
    injectRemoteDmpRepository(instance, remoteDmpRepositoryProvider.get());
  }

  /**
   * Public and static so other injection code can set this field without building an injector.
   */
  public static void injectRemoteHubRepository(PublicSettingFragment instance,
      RemoteHubRepository remoteHubRepository) {
    // The assignment is a direct field write, so remoteHubRepository must stay accessible from
    // this package.
    instance.remoteHubRepository = remoteHubRepository;
  }

  public static void injectRemoteDmpRepository(PublicSettingFragment instance,
      RemoteDmpRepository remoteDmpRepository) {
    instance.remoteDmpRepository = remoteDmpRepository;
  }
}
