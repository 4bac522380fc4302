/*
 * Activity-component entry point: Hilt_DmpActivity.inject casts its component to this interface
 * and calls injectDmpActivity once, when the activity's context becomes available.
 */
package com.obvero.rpm.ui.dmp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DmpActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DmpActivity_GeneratedInjector {
  void injectDmpActivity(DmpActivity dmpActivity);
}
