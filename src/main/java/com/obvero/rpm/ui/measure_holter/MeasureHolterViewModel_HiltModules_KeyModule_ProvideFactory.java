package com.obvero.rpm.ui.measure_holter;

/**
 * Key of MeasureHolterViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel";
  }
}
