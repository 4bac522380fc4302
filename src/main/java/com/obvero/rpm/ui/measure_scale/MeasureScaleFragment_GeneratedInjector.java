/*
 * The fragment component implements this entry point through InstallIn.
 * Hilt_MeasureScaleFragment.inject casts the component to it to fill a MeasureScaleFragment's
 * members.
 */
package com.obvero.rpm.ui.measure_scale;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureScaleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureScaleFragment_GeneratedInjector {
  /**
   * Reached at most once per fragment instance.
   */
  void injectMeasureScaleFragment(MeasureScaleFragment measureScaleFragment);
}
