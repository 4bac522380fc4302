package com.obvero.rpm.ui.setting_unit;

/**
 * Key of SettingUnitsViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory {
  private SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel";
  }
}
