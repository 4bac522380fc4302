/*
 * Builds SelectDeviceTypeViewModel instances for Dagger. The factory is given five Providers once,
 * through the constructor or create. Each get() call then asks every provider for an instance and
 * passes the five results, in a fixed order, to newInstance, which calls the view model
 * constructor. The providers are kept for the factory's lifetime. Whether each dependency is new
 * or shared depends on how its provider is bound.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectDeviceTypeViewModel_Factory implements Factory<SelectDeviceTypeViewModel> {
  /**
   * Supplies the HealthDeviceRepository, which is the first constructor argument of the view
   * model.
   */
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider;

  private final Provider<RemoteUserRepository> remoteUserRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public SelectDeviceTypeViewModel_Factory(
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider,
      Provider<RemoteUserRepository> remoteUserRepositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.remoteUserRepositoryProvider = remoteUserRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  @Override
  public SelectDeviceTypeViewModel get() {
    // Calls all five providers on every call, left to right, and builds a new view model each
    // time. If a provider throws, no view model is built.
    return newInstance(repositoryProvider.get(), vitalSignRepositoryProvider.get(), remoteUserRepositoryProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor. It takes the same five providers in the same order and returns
   * a factory that has not called them yet.
   */
  public static SelectDeviceTypeViewModel_Factory create(
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider,
      Provider<RemoteUserRepository> remoteUserRepositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new SelectDeviceTypeViewModel_Factory(repositoryProvider, vitalSignRepositoryProvider, remoteUserRepositoryProvider, userAuthProvider, dmpUserRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, with no providers involved. The
   * parameter order must match the view model constructor, and the two repository types must not
   * be swapped.
   */
  public static SelectDeviceTypeViewModel newInstance(HealthDeviceRepository repository,
      VitalSignMeasureRepository vitalSignRepository,
      RemoteUserRepository remoteUserRepository, UserAuth userAuth,
      DmpUserRepository dmpUserRepository) {
    return new SelectDeviceTypeViewModel(repository, vitalSignRepository, remoteUserRepository, userAuth, dmpUserRepository);
  }
}
