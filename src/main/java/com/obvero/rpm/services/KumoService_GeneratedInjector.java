/*
 * Entry point that Hilt_KumoService casts its component to, in order to inject KumoService.
 */
package com.obvero.rpm.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ServiceComponent, so service-scoped bindings are available.
 */
@OriginatingElement(
    topLevelClass = KumoService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface KumoService_GeneratedInjector {
  void injectKumoService(KumoService kumoService);
}
