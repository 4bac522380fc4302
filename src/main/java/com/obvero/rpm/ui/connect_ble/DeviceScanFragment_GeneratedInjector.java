/*
 * Installed in FragmentComponent, this entry point lets a component cast to it inject
 * DeviceScanFragment's fields.
 */
package com.obvero.rpm.ui.connect_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceScanFragment_GeneratedInjector {
  void injectDeviceScanFragment(DeviceScanFragment deviceScanFragment);
}
