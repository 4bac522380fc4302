package com.obvero.rpm.ui.permissions;

/**
 * Key of PermissionsViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class PermissionsViewModel_HiltModules_KeyModule_ProvideFactory {
  private PermissionsViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.permissions.PermissionsViewModel";
  }
}
