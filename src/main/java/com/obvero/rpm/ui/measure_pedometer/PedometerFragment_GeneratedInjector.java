/*
 * The fragment component implements this entry point through InstallIn.
 * Hilt_PedometerFragment.inject casts the component to it to fill a PedometerFragment's members.
 */
package com.obvero.rpm.ui.measure_pedometer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PedometerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PedometerFragment_GeneratedInjector {
  /**
   * Reached at most once per fragment instance.
   */
  void injectPedometerFragment(PedometerFragment pedometerFragment);
}
