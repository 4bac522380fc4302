package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.rpm.data.repository.AppRepository;

import dagger.internal.Preconditions;

/**
 * Static proxy of NetworkModule.providerHttpClient, which the component calls. The binding must
 * not be null.
 */
public final class NetworkModule_ProviderHttpClientFactory {
  private NetworkModule_ProviderHttpClientFactory() {
  }

  public static HttpClient providerHttpClient(Context context, AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerHttpClient(context, appRepository));
  }
}
