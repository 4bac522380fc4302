/*
 * The fragment component implements this entry point, so Hilt_MeasureSPO2CalibFragment can cast
 * its component to it and have the fragment's fields injected.
 */
package com.obvero.rpm.ui.calib_spo2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureSPO2CalibFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureSPO2CalibFragment_GeneratedInjector {
  void injectMeasureSPO2CalibFragment(MeasureSPO2CalibFragment measureSPO2CalibFragment);
}
