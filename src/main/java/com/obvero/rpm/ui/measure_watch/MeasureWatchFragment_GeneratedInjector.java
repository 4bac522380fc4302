/*
 * Entry point in Hilt's FragmentComponent; Hilt_MeasureWatchFragment.inject casts its component to
 * it to inject a MeasureWatchFragment once.
 */
package com.obvero.rpm.ui.measure_watch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureWatchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureWatchFragment_GeneratedInjector {
  void injectMeasureWatchFragment(MeasureWatchFragment measureWatchFragment);
}
