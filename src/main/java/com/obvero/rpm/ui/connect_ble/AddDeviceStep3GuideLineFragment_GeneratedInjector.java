/*
 * The fragment component implements this entry point, so Hilt_AddDeviceStep3GuideLineFragment can
 * cast its component to it and inject AddDeviceStep3GuideLineFragment's fields.
 */
package com.obvero.rpm.ui.connect_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddDeviceStep3GuideLineFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddDeviceStep3GuideLineFragment_GeneratedInjector {
  void injectAddDeviceStep3GuideLineFragment(AddDeviceStep3GuideLineFragment addDeviceStep3GuideLineFragment);
}
