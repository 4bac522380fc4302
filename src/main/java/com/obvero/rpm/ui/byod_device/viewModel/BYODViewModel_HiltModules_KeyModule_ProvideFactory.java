package com.obvero.rpm.ui.byod_device.viewModel;

/**
 * Key of BYODViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class BYODViewModel_HiltModules_KeyModule_ProvideFactory {
  private BYODViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel";
  }
}
