package com.obvero.rpm.ui.user_login.fragment;

/**
 * Key of PublicSettingViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory {
  private PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel";
  }
}
