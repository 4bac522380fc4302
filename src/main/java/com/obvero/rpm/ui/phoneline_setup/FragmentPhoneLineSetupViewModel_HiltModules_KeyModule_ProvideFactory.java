package com.obvero.rpm.ui.phoneline_setup;

/**
 * Key of FragmentPhoneLineSetupViewModel in the view-model map: its fully qualified class name,
 * which the component matches against the map's keys.
 */
public final class FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory {
  private FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel";
  }
}
