/*
 * The fragment component implements this entry point through InstallIn.
 * Hilt_MeasureHolterFragment.inject casts the component to it to fill a MeasureHolterFragment's
 * members.
 */
package com.obvero.rpm.ui.measure_holter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureHolterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureHolterFragment_GeneratedInjector {
  /**
   * Reached at most once per fragment instance.
   */
  void injectMeasureHolterFragment(MeasureHolterFragment measureHolterFragment);
}
