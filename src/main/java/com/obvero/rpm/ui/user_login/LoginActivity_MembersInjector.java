package com.obvero.rpm.ui.user_login;

import com.obvero.rpm.data.local.prefs.SharedPrefs;

/**
 * Sets the @Inject fields that LoginActivity declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class LoginActivity_MembersInjector {
  private LoginActivity_MembersInjector() {
  }

  public static void injectSharedPrefs(LoginActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
