package com.obvero.rpm.ui.measure_glucose;

/**
 * Key of MeasureGlucoseViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel";
  }
}
