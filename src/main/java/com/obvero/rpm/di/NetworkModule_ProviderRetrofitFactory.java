package com.obvero.rpm.di;

import com.obvero.rpm.data.model.TokenStore;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Static proxy of NetworkModule.providerRetrofit, which the component calls. The binding must
 * not be null.
 */
public final class NetworkModule_ProviderRetrofitFactory {
  private NetworkModule_ProviderRetrofitFactory() {
  }

  public static Retrofit providerRetrofit(TokenStore tokenStore, RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRetrofit(tokenStore, retrofitClient));
  }
}
