package com.obvero.rpm.di;

import com.obvero.rpm.data.api.HubEndpoint;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.provideHubEndpoint, which the component calls. The binding must
 * not be null.
 */
public final class NetworkModule_ProvideHubEndpointFactory {
  private NetworkModule_ProvideHubEndpointFactory() {
  }

  public static HubEndpoint provideHubEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHubEndpoint(retrofit));
  }
}
