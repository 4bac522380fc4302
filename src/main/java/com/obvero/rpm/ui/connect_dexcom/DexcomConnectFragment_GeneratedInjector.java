/*
 * Declares the fragment-component entry point that Hilt_DexcomConnectFragment casts its component
 * to, in order to inject DexcomConnectFragment.
 */
package com.obvero.rpm.ui.connect_dexcom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DexcomConnectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DexcomConnectFragment_GeneratedInjector {
  void injectDexcomConnectFragment(DexcomConnectFragment dexcomConnectFragment);
}
