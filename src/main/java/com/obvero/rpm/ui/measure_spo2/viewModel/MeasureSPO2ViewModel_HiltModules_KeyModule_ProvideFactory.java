package com.obvero.rpm.ui.measure_spo2.viewModel;

/**
 * Key of MeasureSPO2ViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel";
  }
}
