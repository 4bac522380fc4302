package com.obvero.rpm.ui.sync_vbeat;

/**
 * Key of SyncVBeatViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel";
  }
}
