package com.obvero.rpm.ui.dmp;

import com.obvero.rpm.helper.UserAuth;

/**
 * Sets the @Inject fields that DmpActivity declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class DmpActivity_MembersInjector {
  private DmpActivity_MembersInjector() {
  }

  public static void injectUserAuth(DmpActivity instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
