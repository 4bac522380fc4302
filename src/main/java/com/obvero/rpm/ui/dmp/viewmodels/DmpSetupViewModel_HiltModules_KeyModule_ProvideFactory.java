package com.obvero.rpm.ui.dmp.viewmodels;

/**
 * Key of DmpSetupViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory {
  private DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel";
  }
}
