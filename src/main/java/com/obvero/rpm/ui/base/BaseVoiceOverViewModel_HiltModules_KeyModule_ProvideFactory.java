package com.obvero.rpm.ui.base;

/**
 * Key of BaseVoiceOverViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory {
  private BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.base.BaseVoiceOverViewModel";
  }
}
