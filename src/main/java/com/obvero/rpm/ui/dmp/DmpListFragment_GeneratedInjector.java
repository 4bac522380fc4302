/*
 * Entry point in the fragment component: on first attach, Hilt_DmpListFragment.inject casts the
 * component to this interface and calls injectDmpListFragment a single time.
 */
package com.obvero.rpm.ui.dmp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DmpListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DmpListFragment_GeneratedInjector {
  void injectDmpListFragment(DmpListFragment dmpListFragment);
}
