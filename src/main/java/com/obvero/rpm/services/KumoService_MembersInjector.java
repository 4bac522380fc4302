package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;

/**
 * Sets the @Inject fields that KumoService declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class KumoService_MembersInjector {
  private KumoService_MembersInjector() {
  }

  public static void injectDeviceRepository(KumoService instance, HealthDeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectServiceRepository(KumoService instance, ForegroundServiceRepository serviceRepository) {
    instance.serviceRepository = serviceRepository;
  }
}
