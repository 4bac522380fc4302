/*
 * Entry point that the fragment component implements, so that SelectHealthCareFragment can have
 * its fields injected from that component.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectHealthCareFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectHealthCareFragment_GeneratedInjector {
  void injectSelectHealthCareFragment(SelectHealthCareFragment selectHealthCareFragment);
}
