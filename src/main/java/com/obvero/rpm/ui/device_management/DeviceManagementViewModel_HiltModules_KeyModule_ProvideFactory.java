package com.obvero.rpm.ui.device_management;

/**
 * Key of DeviceManagementViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory {
  private DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.device_management.DeviceManagementViewModel";
  }
}
