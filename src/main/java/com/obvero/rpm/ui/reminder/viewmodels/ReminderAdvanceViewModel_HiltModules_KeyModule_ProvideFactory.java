package com.obvero.rpm.ui.reminder.viewmodels;

/**
 * Key of ReminderAdvanceViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory {
  private ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel";
  }
}
