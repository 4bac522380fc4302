package com.obvero.rpm.ui.peripheral_setting;

/**
 * Key of PeripheralViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class PeripheralViewModel_HiltModules_KeyModule_ProvideFactory {
  private PeripheralViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel";
  }
}
