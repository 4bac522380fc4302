/*
 * Entry point that Hilt_Starter casts the application component to, in order to inject Starter.
 */
package com.obvero.rpm.services;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in SingletonComponent, so only application-wide bindings apply.
 */
@OriginatingElement(
    topLevelClass = Starter.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface Starter_GeneratedInjector {
  void injectStarter(Starter starter);
}
