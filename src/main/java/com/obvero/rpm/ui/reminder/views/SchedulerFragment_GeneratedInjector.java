/*
 * Members-injection entry point for SchedulerFragment, implemented by the fragment component
 * through @InstallIn and reached by casting that component to this interface.
 */
package com.obvero.rpm.ui.reminder.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulerFragment_GeneratedInjector {
  void injectSchedulerFragment(SchedulerFragment schedulerFragment);
}
