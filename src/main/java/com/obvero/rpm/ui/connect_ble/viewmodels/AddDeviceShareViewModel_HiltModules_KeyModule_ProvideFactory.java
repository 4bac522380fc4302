package com.obvero.rpm.ui.connect_ble.viewmodels;

/**
 * Key of AddDeviceShareViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory {
  private AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel";
  }
}
