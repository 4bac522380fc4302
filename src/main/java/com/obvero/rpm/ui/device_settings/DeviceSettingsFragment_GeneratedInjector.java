/*
 * Fragment-component entry point: Hilt_DeviceSettingsFragment.inject casts the component from
 * generatedComponent to this interface and calls injectDeviceSettingsFragment, guarded to run once
 * per instance.
 */
package com.obvero.rpm.ui.device_settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceSettingsFragment_GeneratedInjector {
  void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment);
}
