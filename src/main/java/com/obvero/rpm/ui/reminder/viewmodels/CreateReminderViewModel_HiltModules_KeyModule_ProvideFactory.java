package com.obvero.rpm.ui.reminder.viewmodels;

/**
 * Key of CreateReminderViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory {
  private CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel";
  }
}
