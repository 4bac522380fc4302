package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteDmpEndpoint;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.provideRemoteDmpEndpoint, which the component calls. The binding
 * must not be null.
 */
public final class NetworkModule_ProvideRemoteDmpEndpointFactory {
  private NetworkModule_ProvideRemoteDmpEndpointFactory() {
  }

  public static RemoteDmpEndpoint provideRemoteDmpEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteDmpEndpoint(retrofit));
  }
}
