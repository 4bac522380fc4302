package com.obvero.rpm.ui.connect_ble.viewmodels;

/**
 * Key of SelectDeviceTypeViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory {
  private SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel";
  }
}
