/*
 * Entry point in Hilt's FragmentComponent that Hilt_MeasureSPO2Fragment.inject casts its component
 * to, in order to inject a MeasureSPO2Fragment once.
 */
package com.obvero.rpm.ui.measure_spo2.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureSPO2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureSPO2Fragment_GeneratedInjector {
  void injectMeasureSPO2Fragment(MeasureSPO2Fragment measureSPO2Fragment);
}
