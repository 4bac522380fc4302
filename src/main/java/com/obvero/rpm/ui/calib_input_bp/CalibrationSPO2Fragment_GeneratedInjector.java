/*
 * The fragment component implements this entry point, so Hilt_CalibrationSPO2Fragment can cast its
 * component to it and have the fragment's fields injected.
 */
package com.obvero.rpm.ui.calib_input_bp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalibrationSPO2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalibrationSPO2Fragment_GeneratedInjector {
  void injectCalibrationSPO2Fragment(CalibrationSPO2Fragment calibrationSPO2Fragment);
}
