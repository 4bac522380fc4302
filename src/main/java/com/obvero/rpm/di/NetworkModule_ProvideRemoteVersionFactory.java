package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemoteVersionEndpoint;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.provideRemoteVersion, which the component calls. The binding
 * must not be null.
 */
public final class NetworkModule_ProvideRemoteVersionFactory {
  private NetworkModule_ProvideRemoteVersionFactory() {
  }

  public static RemoteVersionEndpoint provideRemoteVersion(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteVersion(retrofit));
  }
}
