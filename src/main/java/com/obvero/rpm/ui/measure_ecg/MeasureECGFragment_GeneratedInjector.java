/*
 * The fragment component implements this entry point through InstallIn.
 * Hilt_MeasureECGFragment.inject casts the component to it to fill a MeasureECGFragment's members.
 */
package com.obvero.rpm.ui.measure_ecg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureECGFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureECGFragment_GeneratedInjector {
  /**
   * Reached at most once per fragment instance.
   */
  void injectMeasureECGFragment(MeasureECGFragment measureECGFragment);
}
