package com.obvero.rpm.ui.watch_calibration;

/**
 * Key of CalibrationViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class CalibrationViewModel_HiltModules_KeyModule_ProvideFactory {
  private CalibrationViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.watch_calibration.CalibrationViewModel";
  }
}
