/*
 * Entry point that the fragment component implements, so that UserNameInputFragment can have its
 * fields injected from that component.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserNameInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserNameInputFragment_GeneratedInjector {
  void injectUserNameInputFragment(UserNameInputFragment userNameInputFragment);
}
