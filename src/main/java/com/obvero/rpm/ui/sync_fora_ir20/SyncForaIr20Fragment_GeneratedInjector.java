/*
 * Declares the method the fragment component implements to inject SyncForaIr20Fragment.
 * Hilt_SyncForaIr20Fragment calls it once on attach.
 */
package com.obvero.rpm.ui.sync_fora_ir20;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncForaIr20Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncForaIr20Fragment_GeneratedInjector {
  void injectSyncForaIr20Fragment(SyncForaIr20Fragment syncForaIr20Fragment);
}
