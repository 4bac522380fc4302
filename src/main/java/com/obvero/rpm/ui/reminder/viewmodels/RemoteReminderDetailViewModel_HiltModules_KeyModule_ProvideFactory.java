package com.obvero.rpm.ui.reminder.viewmodels;

/**
 * Key of RemoteReminderDetailViewModel in the view-model map: its fully qualified class name,
 * which the component matches against the map's keys.
 */
public final class RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory {
  private RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel";
  }
}
