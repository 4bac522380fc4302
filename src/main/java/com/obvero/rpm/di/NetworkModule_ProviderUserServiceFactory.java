package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteUserEndpoint;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.providerUserService, which the component calls. The binding must
 * not be null.
 */
public final class NetworkModule_ProviderUserServiceFactory {
  private NetworkModule_ProviderUserServiceFactory() {
  }

  public static RemoteUserEndpoint providerUserService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerUserService(retrofit));
  }
}
