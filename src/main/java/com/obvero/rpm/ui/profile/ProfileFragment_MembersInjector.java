package com.obvero.rpm.ui.profile;

import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;

/**
 * Sets the @Inject fields that ProfileFragment declares, for it and its subclasses. Each setter
 * writes the field directly, so the field must stay visible in this package.
 */
public final class ProfileFragment_MembersInjector {
  private ProfileFragment_MembersInjector() {
  }

  public static void injectRemoteDmpRepository(ProfileFragment instance, RemoteDmpRepository remoteDmpRepository) {
    instance.remoteDmpRepository = remoteDmpRepository;
  }

  public static void injectRemoteHubRepository(ProfileFragment instance, RemoteHubRepository remoteHubRepository) {
    instance.remoteHubRepository = remoteHubRepository;
  }
}
