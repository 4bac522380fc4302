/*
 * Lets the fragment component inject LoginAdvancedFragment. Hilt_LoginAdvancedFragment casts its
 * component to this interface on the first attach.
 */
package com.obvero.rpm.ui.user_login.advanced;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginAdvancedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginAdvancedFragment_GeneratedInjector {
  void injectLoginAdvancedFragment(LoginAdvancedFragment loginAdvancedFragment);
}
