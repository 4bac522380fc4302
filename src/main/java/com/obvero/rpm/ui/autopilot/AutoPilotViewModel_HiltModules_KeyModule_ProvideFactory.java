package com.obvero.rpm.ui.autopilot;

/**
 * Key of AutoPilotViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory {
  private AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.autopilot.AutoPilotViewModel";
  }
}
