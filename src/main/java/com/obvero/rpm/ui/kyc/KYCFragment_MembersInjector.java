package com.obvero.rpm.ui.kyc;

import com.obvero.rpm.data.repository.LoginRepository;

/**
 * Sets the @Inject fields that KYCFragment declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class KYCFragment_MembersInjector {
  private KYCFragment_MembersInjector() {
  }

  public static void injectLoginRepository(KYCFragment instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
