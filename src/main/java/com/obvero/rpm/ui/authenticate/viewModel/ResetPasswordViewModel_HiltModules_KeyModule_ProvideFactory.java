package com.obvero.rpm.ui.authenticate.viewModel;

/**
 * Key of ResetPasswordViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory {
  private ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel";
  }
}
