package com.obvero.rpm.ui.base;

import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;

/**
 * Sets the @Inject fields that BaseFragment declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  public static void injectLocalizedUnit(BaseFragment instance, LocalizedUnit localizedUnit) {
    instance.localizedUnit = localizedUnit;
  }

  public static void injectSharedPrefs(BaseFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectUserAuth(BaseFragment instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }
}
