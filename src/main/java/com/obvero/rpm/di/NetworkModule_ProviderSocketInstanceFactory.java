package com.obvero.rpm.di;

import com.obvero.rpm.data.model.TokenStore;

import dagger.internal.Preconditions;

import io.socket.client.Socket;

/**
 * Static proxy of NetworkModule.providerSocketInstance, which the component calls. The binding
 * must not be null.
 */
public final class NetworkModule_ProviderSocketInstanceFactory {
  private NetworkModule_ProviderSocketInstanceFactory() {
  }

  public static Socket providerSocketInstance(TokenStore tokenStore, SocketClient socketClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerSocketInstance(tokenStore, socketClient));
  }
}
