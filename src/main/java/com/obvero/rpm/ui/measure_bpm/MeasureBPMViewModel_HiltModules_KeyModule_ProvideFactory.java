package com.obvero.rpm.ui.measure_bpm;

/**
 * Key of MeasureBPMViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel";
  }
}
