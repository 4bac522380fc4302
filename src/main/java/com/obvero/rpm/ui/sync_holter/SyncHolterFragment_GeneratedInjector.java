/*
 * Entry point that Hilt installs in the fragment component to fill the injected members of a
 * SyncHolterFragment.
 */
package com.obvero.rpm.ui.sync_holter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncHolterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncHolterFragment_GeneratedInjector {
  /**
   * Takes the fragment itself and sets its injected fields from the fragment component.
   */
  void injectSyncHolterFragment(SyncHolterFragment syncHolterFragment);
}
