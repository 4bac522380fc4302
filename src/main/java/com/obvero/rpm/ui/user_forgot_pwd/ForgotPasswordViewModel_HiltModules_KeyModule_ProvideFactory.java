package com.obvero.rpm.ui.user_forgot_pwd;

/**
 * Key of ForgotPasswordViewModel in the view-model map: its fully qualified class name, which
 * the component matches against the map's keys.
 */
public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory {
  private ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel";
  }
}
