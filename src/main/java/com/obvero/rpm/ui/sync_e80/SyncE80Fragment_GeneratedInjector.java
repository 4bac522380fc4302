/*
 * Declares the method the fragment component implements to inject SyncE80Fragment. Its Hilt base
 * calls it once on attach.
 */
package com.obvero.rpm.ui.sync_e80;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncE80Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncE80Fragment_GeneratedInjector {
  void injectSyncE80Fragment(SyncE80Fragment syncE80Fragment);
}
