package com.obvero.rpm.di;

import com.obvero.rpm.data.api.RemotePatientScheduleEndpoint;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.provideRemotePatientScheduleEndpoint, which the component calls.
 * The binding must not be null.
 */
public final class NetworkModule_ProvideRemotePatientScheduleEndpointFactory {
  private NetworkModule_ProvideRemotePatientScheduleEndpointFactory() {
  }

  public static RemotePatientScheduleEndpoint provideRemotePatientScheduleEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemotePatientScheduleEndpoint(retrofit));
  }
}
