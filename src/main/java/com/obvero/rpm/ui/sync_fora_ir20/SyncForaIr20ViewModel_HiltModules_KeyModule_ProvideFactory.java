package com.obvero.rpm.ui.sync_fora_ir20;

/**
 * Key of SyncForaIr20ViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel";
  }
}
