package com.obvero.rpm.ui.base;

import com.obvero.rpm.data.repository.RemoteUserRepository;

/**
 * Sets the @Inject fields that BaseRemoteFragment declares, for it and its subclasses. Each
 * setter writes the field directly, so the field must stay visible in this package.
 */
public final class BaseRemoteFragment_MembersInjector {
  private BaseRemoteFragment_MembersInjector() {
  }

  public static void injectRemoteUserRepository(BaseRemoteFragment instance, RemoteUserRepository remoteUserRepository) {
    instance.remoteUserRepository = remoteUserRepository;
  }
}
