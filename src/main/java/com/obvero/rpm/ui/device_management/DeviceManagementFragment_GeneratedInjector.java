/*
 * Lets the fragment component inject DeviceManagementFragment: Hilt_DeviceManagementFragment casts
 * its component to this interface and calls the one method from inject, at most once per fragment
 * instance.
 */
package com.obvero.rpm.ui.device_management;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceManagementFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceManagementFragment_GeneratedInjector {
  void injectDeviceManagementFragment(DeviceManagementFragment deviceManagementFragment);
}
