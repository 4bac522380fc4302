package com.obvero.rpm.ui.onboarding;

import com.obvero.rpm.data.local.prefs.SharedPrefs;

/**
 * Sets the @Inject fields that OnBoardingActivity declares, for it and its subclasses. Each
 * setter writes the field directly, so the field must stay visible in this package.
 */
public final class OnBoardingActivity_MembersInjector {
  private OnBoardingActivity_MembersInjector() {
  }

  public static void injectSharedPrefs(OnBoardingActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
