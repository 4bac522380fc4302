package com.obvero.rpm.di;

import com.obvero.rpm.services.Starter;

import dagger.internal.Preconditions;

/**
 * Static proxy of OtherServicesModule.starterBroadCastProvider, which the component calls. The
 * binding must not be null.
 */
public final class OtherServicesModule_StarterBroadCastProviderFactory {
  private OtherServicesModule_StarterBroadCastProviderFactory() {
  }

  public static Starter starterBroadCastProvider() {
    return Preconditions.checkNotNullFromProvides(OtherServicesModule.INSTANCE.starterBroadCastProvider());
  }
}
