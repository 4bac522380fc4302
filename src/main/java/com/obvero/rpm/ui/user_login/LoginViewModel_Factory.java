/*
 * Builds LoginViewModel instances for Dagger from two repository providers. The constructor and
 * create only store the providers. get() resolves both providers and passes the values to
 * newInstance, remote user repository first, which calls the view model constructor directly.
 */
package com.obvero.rpm.ui.user_login;

import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<RemoteUserRepository> remoteUserRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModel_Factory(Provider<RemoteUserRepository> remoteUserRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.remoteUserRepositoryProvider = remoteUserRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are asked again on every get() call, so each view model gets whatever the
    // providers' scopes hand out at that moment. No value is cached here.
    return newInstance(remoteUserRepositoryProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<RemoteUserRepository> remoteUserRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(remoteUserRepositoryProvider, loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(RemoteUserRepository remoteUserRepository,
      LoginRepository loginRepository) {
    return new LoginViewModel(remoteUserRepository, loginRepository);
  }
}
