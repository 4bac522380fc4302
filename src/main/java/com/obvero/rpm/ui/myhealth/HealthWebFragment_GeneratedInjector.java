/*
 * Entry point in the fragment component through which Hilt_HealthWebFragment's inject fills a
 * HealthWebFragment's fields; inject casts the component to it.
 */
package com.obvero.rpm.ui.myhealth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HealthWebFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HealthWebFragment_GeneratedInjector {
  void injectHealthWebFragment(HealthWebFragment healthWebFragment);
}
