package com.obvero.rpm.ui.measure_scale;

/**
 * Key of MeasureScaleViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel";
  }
}
