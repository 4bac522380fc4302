/*
 * Installed in FragmentComponent, this entry point lets the fragment's component, once cast to it,
 * inject GuideLineDialogFragment's fields.
 */
package com.obvero.rpm.ui.connect_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GuideLineDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GuideLineDialogFragment_GeneratedInjector {
  void injectGuideLineDialogFragment(GuideLineDialogFragment guideLineDialogFragment);
}
