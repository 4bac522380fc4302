package com.obvero.rpm.ui.profile;

/**
 * Key of ProfileViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  private ProfileViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.profile.ProfileViewModel";
  }
}
