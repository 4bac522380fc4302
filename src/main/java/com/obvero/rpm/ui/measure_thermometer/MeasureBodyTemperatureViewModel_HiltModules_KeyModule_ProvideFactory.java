package com.obvero.rpm.ui.measure_thermometer;

/**
 * Key of MeasureBodyTemperatureViewModel in the view-model map: its fully qualified class name,
 * which the component matches against the map's keys.
 */
public final class MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel";
  }
}
