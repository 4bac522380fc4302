package com.obvero.rpm.ui.sync_e80;

/**
 * Key of SyncE80ViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_e80.SyncE80ViewModel";
  }
}
