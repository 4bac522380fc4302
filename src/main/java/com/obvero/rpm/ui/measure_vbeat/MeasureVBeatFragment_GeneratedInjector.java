/*
 * Entry point in Hilt's FragmentComponent; Hilt_MeasureVBeatFragment.inject casts its component to
 * it to inject a MeasureVBeatFragment once.
 */
package com.obvero.rpm.ui.measure_vbeat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeasureVBeatFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeasureVBeatFragment_GeneratedInjector {
  void injectMeasureVBeatFragment(MeasureVBeatFragment measureVBeatFragment);
}
