/*
 * Entry point that the activity component implements, through which BaseAuthActivity and its
 * subclasses receive their injected fields.
 */
package com.obvero.rpm.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseAuthActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseAuthActivity_GeneratedInjector {
  void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity);
}
