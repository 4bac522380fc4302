/*
 * Hilt entry point in the fragment component: Hilt_OtpInputFragment casts its generated component
 * to this interface and calls its single method to inject OtpInputFragment.
 */
package com.obvero.rpm.ui.authenticate.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OtpInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OtpInputFragment_GeneratedInjector {
  void injectOtpInputFragment(OtpInputFragment otpInputFragment);
}
