/*
 * Entry point in the fragment component through which Hilt_PeripheralFragment's inject fills a
 * PeripheralFragment's fields; inject casts the component to this interface.
 */
package com.obvero.rpm.ui.peripheral_setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PeripheralFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PeripheralFragment_GeneratedInjector {
  void injectPeripheralFragment(PeripheralFragment peripheralFragment);
}
