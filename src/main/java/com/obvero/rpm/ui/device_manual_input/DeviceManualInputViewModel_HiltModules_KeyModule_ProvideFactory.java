package com.obvero.rpm.ui.device_manual_input;

/**
 * Key of DeviceManualInputViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory {
  private DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel";
  }
}
