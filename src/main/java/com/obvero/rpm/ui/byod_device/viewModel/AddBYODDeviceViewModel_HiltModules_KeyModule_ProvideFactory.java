package com.obvero.rpm.ui.byod_device.viewModel;

/**
 * Key of AddBYODDeviceViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory {
  private AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel";
  }
}
