/*
 * Hilt_SyncBPMHistoryFragment.inject casts its fragment component to this interface, which the
 * component implements via @InstallIn, and passes the fragment for injection.
 */
package com.obvero.rpm.ui.sync_bp_history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncBPMHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncBPMHistoryFragment_GeneratedInjector {
  void injectSyncBPMHistoryFragment(SyncBPMHistoryFragment syncBPMHistoryFragment);
}
