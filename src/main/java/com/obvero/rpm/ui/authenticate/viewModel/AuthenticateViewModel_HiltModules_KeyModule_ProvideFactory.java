package com.obvero.rpm.ui.authenticate.viewModel;

/**
 * Key of AuthenticateViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory {
  private AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel";
  }
}
