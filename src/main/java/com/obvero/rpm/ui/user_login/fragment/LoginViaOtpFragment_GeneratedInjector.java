package com.obvero.rpm.ui.user_login.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginViaOtpFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginViaOtpFragment_GeneratedInjector {
  void injectLoginViaOtpFragment(LoginViaOtpFragment loginViaOtpFragment);
}
