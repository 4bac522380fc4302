package com.obvero.rpm.di;

import dagger.internal.Preconditions;

/**
 * Static proxy of NetworkModule.providerRetrofitClient, which the component calls. The binding
 * must not be null.
 */
public final class NetworkModule_ProviderRetrofitClientFactory {
  private NetworkModule_ProviderRetrofitClientFactory() {
  }

  public static RetrofitClient providerRetrofitClient(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRetrofitClient(httpClient));
  }
}
