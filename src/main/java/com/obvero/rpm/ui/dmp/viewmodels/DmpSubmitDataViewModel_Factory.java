/*
 * Supplies DmpSubmitDataViewModel to Dagger from four Providers: a patient log repository, a
 * remote DMP repository, a phone line service and user auth. The providers are stored untouched at
 * construction and resolved only inside get(), which passes them through newInstance to the
 * constructor.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.PhoneLineService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpSubmitDataViewModel_Factory implements Factory<DmpSubmitDataViewModel> {
  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<PhoneLineService> phoneLineServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  public DmpSubmitDataViewModel_Factory(
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<PhoneLineService> phoneLineServiceProvider,
      Provider<UserAuth> userAuthProvider) {
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.phoneLineServiceProvider = phoneLineServiceProvider;
    this.userAuthProvider = userAuthProvider;
  }

  /**
   * Each call resolves the four providers in field order and builds a new view model; nothing is
   * cached here.
   */
  @Override
  public DmpSubmitDataViewModel get() {
    return newInstance(patientLogRepositoryProvider.get(), remoteDmpRepositoryProvider.get(), phoneLineServiceProvider.get(), userAuthProvider.get());
  }

  /**
   * Same as calling the constructor, offered as a static method so callers need not use new.
   */
  public static DmpSubmitDataViewModel_Factory create(
      Provider<PatientLogRepository> patientLogRepositoryProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<PhoneLineService> phoneLineServiceProvider, Provider<UserAuth> userAuthProvider) {
    return new DmpSubmitDataViewModel_Factory(patientLogRepositoryProvider, remoteDmpRepositoryProvider, phoneLineServiceProvider, userAuthProvider);
  }

  /**
   * Direct construction path for dependencies that are already resolved; get() relies on it, so
   * any constructor change must be mirrored here.
   */
  public static DmpSubmitDataViewModel newInstance(PatientLogRepository patientLogRepository,
      RemoteDmpRepository remoteDmpRepository, PhoneLineService phoneLineService,
      UserAuth userAuth) {
    return new DmpSubmitDataViewModel(patientLogRepository, remoteDmpRepository, phoneLineService, userAuth);
  }
}
