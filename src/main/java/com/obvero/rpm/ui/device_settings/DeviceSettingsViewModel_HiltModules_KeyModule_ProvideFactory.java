package com.obvero.rpm.ui.device_settings;

/**
 * Key of DeviceSettingsViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory {
  private DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel";
  }
}
