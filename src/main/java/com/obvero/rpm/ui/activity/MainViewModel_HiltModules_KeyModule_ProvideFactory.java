package com.obvero.rpm.ui.activity;

/**
 * Key of MainViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory {
  private MainViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.activity.MainViewModel";
  }
}
