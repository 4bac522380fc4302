package com.obvero.rpm.ui.base;

import com.obvero.rpm.helper.UserAuth;

/**
 * Sets the @Inject fields that BaseAuthActivity declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class BaseAuthActivity_MembersInjector {
  private BaseAuthActivity_MembersInjector() {
  }

  public static void injectUserAuth(BaseAuthActivity instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
