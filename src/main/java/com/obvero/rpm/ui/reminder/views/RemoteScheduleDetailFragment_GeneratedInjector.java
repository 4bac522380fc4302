/*
 * Because of @InstallIn, the fragment component implements this interface, and calling
 * injectRemoteScheduleDetailFragment on it sets that fragment's injected members.
 */
package com.obvero.rpm.ui.reminder.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RemoteScheduleDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RemoteScheduleDetailFragment_GeneratedInjector {
  void injectRemoteScheduleDetailFragment(RemoteScheduleDetailFragment remoteScheduleDetailFragment);
}
