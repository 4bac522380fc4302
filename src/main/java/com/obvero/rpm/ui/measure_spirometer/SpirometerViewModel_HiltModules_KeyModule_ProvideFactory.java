package com.obvero.rpm.ui.measure_spirometer;

/**
 * Key of SpirometerViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SpirometerViewModel_HiltModules_KeyModule_ProvideFactory {
  private SpirometerViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel";
  }
}
