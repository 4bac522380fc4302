package com.obvero.rpm.ui.sync_conture_one;

/**
 * Key of SyncContureOneHistoryViewModel in the view-model map: its fully qualified class name,
 * which the component matches against the map's keys.
 */
public final class SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel";
  }
}
