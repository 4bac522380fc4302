package com.obvero.rpm.ui.home;

/**
 * Key of HomeViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory {
  private HomeViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.home.HomeViewModel";
  }
}
