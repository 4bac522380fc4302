/*
 * Entry point that the fragment component implements, through which AutoPilotFragment receives its
 * injected fields.
 */
package com.obvero.rpm.ui.autopilot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AutoPilotFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AutoPilotFragment_GeneratedInjector {
  void injectAutoPilotFragment(AutoPilotFragment autoPilotFragment);
}
