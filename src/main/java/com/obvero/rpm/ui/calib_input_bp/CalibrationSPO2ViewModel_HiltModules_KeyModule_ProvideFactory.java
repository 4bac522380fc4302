package com.obvero.rpm.ui.calib_input_bp;

/**
 * Key of CalibrationSPO2ViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory {
  private CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel";
  }
}
