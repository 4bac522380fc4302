package com.obvero.rpm.ui.dmp.viewmodels;

/**
 * Key of DmpShareDataViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory {
  private DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel";
  }
}
