package com.obvero.rpm.ui.user_change_pwd;

/**
 * Key of ChangePasswordViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory {
  private ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel";
  }
}
