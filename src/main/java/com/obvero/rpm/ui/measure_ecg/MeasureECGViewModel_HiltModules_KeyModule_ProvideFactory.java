package com.obvero.rpm.ui.measure_ecg;

/**
 * Key of MeasureECGViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel";
  }
}
