/*
 * Entry point in the fragment component: Hilt_DevicePreviewFragment.inject casts its component to
 * this interface and calls injectDevicePreviewFragment to set the fragment's injected members.
 */
package com.obvero.rpm.ui.device_preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DevicePreviewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevicePreviewFragment_GeneratedInjector {
  void injectDevicePreviewFragment(DevicePreviewFragment devicePreviewFragment);
}
