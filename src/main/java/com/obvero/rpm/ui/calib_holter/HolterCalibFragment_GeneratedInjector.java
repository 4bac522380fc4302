/*
 * Entry point in the fragment component: Hilt_HolterCalibFragment.inject casts its component to
 * this interface to set the HolterCalibFragment's fields on attach.
 */
package com.obvero.rpm.ui.calib_holter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HolterCalibFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HolterCalibFragment_GeneratedInjector {
  void injectHolterCalibFragment(HolterCalibFragment holterCalibFragment);
}
