package com.obvero.rpm.ui.user_login;

/**
 * Key of LoginViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory {
  private LoginViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.user_login.LoginViewModel";
  }
}
