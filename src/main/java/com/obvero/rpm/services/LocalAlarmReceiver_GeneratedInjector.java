/*
 * Entry point that Hilt_LocalAlarmReceiver casts the application component to, in order to inject
 * LocalAlarmReceiver.
 */
package com.obvero.rpm.services;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in SingletonComponent, the component a receiver is injected from.
 */
@OriginatingElement(
    topLevelClass = LocalAlarmReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LocalAlarmReceiver_GeneratedInjector {
  void injectLocalAlarmReceiver(LocalAlarmReceiver localAlarmReceiver);
}
