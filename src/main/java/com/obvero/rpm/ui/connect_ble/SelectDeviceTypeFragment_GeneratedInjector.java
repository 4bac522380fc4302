/*
 * Declares the fragment-component entry point that Hilt_SelectDeviceTypeFragment casts
 * BaseRemoteFragment's component to, in order to inject SelectDeviceTypeFragment.
 */
package com.obvero.rpm.ui.connect_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectDeviceTypeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectDeviceTypeFragment_GeneratedInjector {
  void injectSelectDeviceTypeFragment(SelectDeviceTypeFragment selectDeviceTypeFragment);
}
