package com.obvero.rpm.ui.sync_bp_history;

/**
 * Key of SyncBpmHistoryViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel";
  }
}
