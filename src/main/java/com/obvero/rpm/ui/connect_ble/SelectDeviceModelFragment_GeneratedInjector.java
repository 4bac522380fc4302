/*
 * Declares the entry point Hilt installs in the fragment component; Hilt_SelectDeviceModelFragment
 * casts its component to this to inject SelectDeviceModelFragment.
 */
package com.obvero.rpm.ui.connect_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectDeviceModelFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectDeviceModelFragment_GeneratedInjector {
  void injectSelectDeviceModelFragment(SelectDeviceModelFragment selectDeviceModelFragment);
}
