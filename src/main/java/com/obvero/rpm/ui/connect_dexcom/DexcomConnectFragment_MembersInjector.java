package com.obvero.rpm.ui.connect_dexcom;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;

/**
 * Sets the @Inject fields that DexcomConnectFragment declares, for it and its subclasses. Each
 * setter writes the field directly, so the field must stay visible in this package.
 */
public final class DexcomConnectFragment_MembersInjector {
  private DexcomConnectFragment_MembersInjector() {
  }

  public static void injectRepository(DexcomConnectFragment instance, HealthDeviceRepository repository) {
    instance.repository = repository;
  }
}
