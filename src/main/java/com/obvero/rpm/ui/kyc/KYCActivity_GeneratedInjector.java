/*
 * The activity component implements this, so Hilt_KYCActivity can cast the component and call
 * injectKYCActivity to fill KYCActivity's fields.
 */
package com.obvero.rpm.ui.kyc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KYCActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface KYCActivity_GeneratedInjector {
  void injectKYCActivity(KYCActivity kYCActivity);
}
