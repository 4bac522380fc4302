/*
 * Entry point that the activity component implements, through which AutoPilotActivity receives its
 * injected fields.
 */
package com.obvero.rpm.ui.autopilot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AutoPilotActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AutoPilotActivity_GeneratedInjector {
  void injectAutoPilotActivity(AutoPilotActivity autoPilotActivity);
}
