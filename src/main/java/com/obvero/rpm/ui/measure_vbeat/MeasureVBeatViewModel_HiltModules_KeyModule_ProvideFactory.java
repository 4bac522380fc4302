package com.obvero.rpm.ui.measure_vbeat;

/**
 * Key of MeasureVBeatViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel";
  }
}
