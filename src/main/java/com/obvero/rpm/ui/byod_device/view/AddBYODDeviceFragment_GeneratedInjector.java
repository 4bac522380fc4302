/*
 * Entry point in the fragment component: Hilt_AddBYODDeviceFragment.inject casts its component to
 * it, so the fragment's fields are set once it attaches.
 */
package com.obvero.rpm.ui.byod_device.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddBYODDeviceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddBYODDeviceFragment_GeneratedInjector {
  void injectAddBYODDeviceFragment(AddBYODDeviceFragment addBYODDeviceFragment);
}
