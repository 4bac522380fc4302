package com.obvero.rpm.ui.sync_holter;

/**
 * Key of SyncHolterViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory {
  private SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.sync_holter.SyncHolterViewModel";
  }
}
