/*
 * Declares the method the fragment component implements to inject SyncContureOneHistoryFragment.
 * Its Hilt base casts the component to this interface and calls it once.
 */
package com.obvero.rpm.ui.sync_conture_one;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncContureOneHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncContureOneHistoryFragment_GeneratedInjector {
  void injectSyncContureOneHistoryFragment(SyncContureOneHistoryFragment syncContureOneHistoryFragment);
}
