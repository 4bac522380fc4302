/*
 * Installed in the fragment component, this entry point lets code holding that component cast it
 * here and have a ReminderCreateFragment's @Inject members set.
 */
package com.obvero.rpm.ui.reminder.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReminderCreateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReminderCreateFragment_GeneratedInjector {
  void injectReminderCreateFragment(ReminderCreateFragment reminderCreateFragment);
}
