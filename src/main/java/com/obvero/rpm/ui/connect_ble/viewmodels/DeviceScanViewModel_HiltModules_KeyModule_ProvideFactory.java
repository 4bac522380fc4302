package com.obvero.rpm.ui.connect_ble.viewmodels;

/**
 * Key of DeviceScanViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory {
  private DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel";
  }
}
