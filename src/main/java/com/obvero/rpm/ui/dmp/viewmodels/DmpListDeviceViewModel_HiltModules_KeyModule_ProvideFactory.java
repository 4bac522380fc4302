package com.obvero.rpm.ui.dmp.viewmodels;

/**
 * Key of DmpListDeviceViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory {
  private DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel";
  }
}
