/*
 * The fragment component implements this entry point through InstallIn.
 * Hilt_MeasureGlucoseFragment.inject casts the component to it to fill a MeasureGlucoseFragment's
 * members.
 */
package com.obvero.rpm.ui.measure_glucose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureGlucoseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureGlucoseFragment_GeneratedInjector {
  /**
   * Reached at most once per fragment instance.
   */
  void injectMeasureGlucoseFragment(MeasureGlucoseFragment measureGlucoseFragment);
}
