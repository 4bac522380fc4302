package com.obvero.rpm.ui.user_login.advanced;

/**
 * Key of LoginAdvancedViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory {
  private LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel";
  }
}
