/*
 * Base class that injects KumoService's dependencies at the start of onCreate, using a service
 * component that is created lazily from this instance and kept for the service's life.
 */
package com.obvero.rpm.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of KumoService: it injects the service in onCreate.
 */
public abstract class Hilt_KumoService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so the fields are set once per instance.
   */
  private boolean injected = false;

  Hilt_KumoService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The fields are set before this returns, so a subclass's onCreate can use them right after
    // its super call.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((KumoService_GeneratedInjector) this.generatedComponent()).injectKumoService(UnsafeCasts.<KumoService>unsafeCast(this));
    }
  }
}
