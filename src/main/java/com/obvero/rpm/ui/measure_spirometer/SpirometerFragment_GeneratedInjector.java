/*
 * Entry point installed in Hilt's FragmentComponent. The fragment component implements this
 * interface, so a component cast to it can inject a SpirometerFragment through
 * injectSpirometerFragment.
 */
package com.obvero.rpm.ui.measure_spirometer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpirometerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpirometerFragment_GeneratedInjector {
  void injectSpirometerFragment(SpirometerFragment spirometerFragment);
}
