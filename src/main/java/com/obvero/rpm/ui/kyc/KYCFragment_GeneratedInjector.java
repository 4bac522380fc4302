/*
 * Hilt_KYCFragment casts the component it reaches through AgentWebFragment to this interface and
 * calls injectKYCFragment to set KYCFragment's fields.
 */
package com.obvero.rpm.ui.kyc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KYCFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface KYCFragment_GeneratedInjector {
  void injectKYCFragment(KYCFragment kYCFragment);
}
