package com.obvero.rpm.ui.base;

/**
 * Key of PPGSocketViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory {
  private PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.base.PPGSocketViewModel";
  }
}
