package com.obvero.rpm.ui.onboarding;

import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;

/**
 * Sets the @Inject fields that OBSetupFragment declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class OBSetupFragment_MembersInjector {
  private OBSetupFragment_MembersInjector() {
  }

  public static void injectRemoteVersionRepository(OBSetupFragment instance, RemoteVersionRepository remoteVersionRepository) {
    instance.remoteVersionRepository = remoteVersionRepository;
  }

  public static void injectVersionRepo(OBSetupFragment instance, AppRepository versionRepo) {
    instance.versionRepo = versionRepo;
  }
}
