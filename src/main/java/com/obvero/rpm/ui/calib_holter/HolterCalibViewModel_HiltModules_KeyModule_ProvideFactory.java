package com.obvero.rpm.ui.calib_holter;

/**
 * Key of HolterCalibViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory {
  private HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.calib_holter.HolterCalibViewModel";
  }
}
