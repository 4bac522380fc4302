package com.obvero.rpm.di;

import dagger.internal.Preconditions;

/**
 * Static proxy of NetworkModule.providerSocket, which the component calls. The binding must not
 * be null.
 */
public final class NetworkModule_ProviderSocketFactory {
  private NetworkModule_ProviderSocketFactory() {
  }

  public static SocketClient providerSocket(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerSocket(httpClient));
  }
}
