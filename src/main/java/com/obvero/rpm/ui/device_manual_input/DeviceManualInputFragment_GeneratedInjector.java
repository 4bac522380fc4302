/*
 * Lets the fragment component inject DeviceManualInputFragment: Hilt_DeviceManualInputFragment
 * casts its component to this interface and calls the one method from inject, at most once per
 * instance.
 */
package com.obvero.rpm.ui.device_manual_input;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceManualInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceManualInputFragment_GeneratedInjector {
  void injectDeviceManualInputFragment(DeviceManualInputFragment deviceManualInputFragment);
}
