/*
 * Entry point in the fragment component: Hilt_BYODDeviceListFragment.inject casts its component to
 * this interface and passes the fragment in to set its fields.
 */
package com.obvero.rpm.ui.byod_device.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BYODDeviceListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BYODDeviceListFragment_GeneratedInjector {
  void injectBYODDeviceListFragment(BYODDeviceListFragment bYODDeviceListFragment);
}
