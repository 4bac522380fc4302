package com.obvero.rpm.ui.profile_update;

/**
 * Key of UpdateProfileViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  private UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.profile_update.UpdateProfileViewModel";
  }
}
