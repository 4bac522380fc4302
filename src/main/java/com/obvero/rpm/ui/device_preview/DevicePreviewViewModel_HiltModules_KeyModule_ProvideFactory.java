package com.obvero.rpm.ui.device_preview;

/**
 * Key of DevicePreviewViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory {
  private DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.device_preview.DevicePreviewViewModel";
  }
}
