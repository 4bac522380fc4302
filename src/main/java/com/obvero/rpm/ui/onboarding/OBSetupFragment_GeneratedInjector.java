/*
 * Entry point in the fragment component through which Hilt_OBSetupFragment's inject fills an
 * OBSetupFragment's fields; inject casts the component to it.
 */
package com.obvero.rpm.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OBSetupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OBSetupFragment_GeneratedInjector {
  void injectOBSetupFragment(OBSetupFragment oBSetupFragment);
}
