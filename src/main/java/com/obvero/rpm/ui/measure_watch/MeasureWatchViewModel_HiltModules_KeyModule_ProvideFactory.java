package com.obvero.rpm.ui.measure_watch;

/**
 * Key of MeasureWatchViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel";
  }
}
