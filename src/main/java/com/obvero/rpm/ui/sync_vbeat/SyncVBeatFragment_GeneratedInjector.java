/*
 * Entry point on the fragment component; Hilt_SyncVBeatFragment.inject casts its component to this
 * type and calls the method with itself.
 */
package com.obvero.rpm.ui.sync_vbeat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncVBeatFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncVBeatFragment_GeneratedInjector {
  void injectSyncVBeatFragment(SyncVBeatFragment syncVBeatFragment);
}
