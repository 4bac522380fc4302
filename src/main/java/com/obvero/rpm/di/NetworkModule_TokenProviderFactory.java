package com.obvero.rpm.di;

import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.model.TokenStore;

import dagger.internal.Preconditions;

/**
 * Static proxy of NetworkModule.tokenProvider, which the component calls. The binding must not
 * be null.
 */
public final class NetworkModule_TokenProviderFactory {
  private NetworkModule_TokenProviderFactory() {
  }

  public static TokenStore tokenProvider(SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.tokenProvider(sharedPrefs));
  }
}
