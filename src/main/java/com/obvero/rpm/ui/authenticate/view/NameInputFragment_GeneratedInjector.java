/*
 * Hilt entry point in the fragment component: Hilt_NameInputFragment casts its generated component
 * to this interface and calls its single method to inject NameInputFragment.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NameInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NameInputFragment_GeneratedInjector {
  void injectNameInputFragment(NameInputFragment nameInputFragment);
}
