/*
 * Declares the activity-component entry point that Hilt_DexcomConnectActivity casts its component
 * to, in order to inject DexcomConnectActivity.
 */
package com.obvero.rpm.ui.connect_dexcom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DexcomConnectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DexcomConnectActivity_GeneratedInjector {
  void injectDexcomConnectActivity(DexcomConnectActivity dexcomConnectActivity);
}
