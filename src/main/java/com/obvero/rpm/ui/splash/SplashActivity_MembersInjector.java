package com.obvero.rpm.ui.splash;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.prefs.SharedPrefs;

/**
 * Sets the @Inject fields that SplashActivity declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class SplashActivity_MembersInjector {
  private SplashActivity_MembersInjector() {
  }

  public static void injectRepository(SplashActivity instance, HealthDeviceRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(SplashActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
