/*
 * Entry point in Hilt's FragmentComponent; Hilt_MeasureBodyTemperatureFragment.inject casts the
 * fragment's component to it and calls injectMeasureBodyTemperatureFragment once per fragment
 * instance.
 */
package com.obvero.rpm.ui.measure_thermometer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureBodyTemperatureFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureBodyTemperatureFragment_GeneratedInjector {
  void injectMeasureBodyTemperatureFragment(MeasureBodyTemperatureFragment measureBodyTemperatureFragment);
}
