/*
 * The fragment component implements this interface, so Hilt_MeasureBPMFragment can cast it and
 * call injectMeasureBPMFragment to set MeasureBPMFragment's dependencies.
 */
package com.obvero.rpm.ui.measure_bpm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureBPMFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureBPMFragment_GeneratedInjector {
  void injectMeasureBPMFragment(MeasureBPMFragment measureBPMFragment);
}
