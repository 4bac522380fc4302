package com.obvero.rpm.ui.measure_pedometer;

/**
 * Key of PedometerViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class PedometerViewModel_HiltModules_KeyModule_ProvideFactory {
  private PedometerViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_pedometer.PedometerViewModel";
  }
}
