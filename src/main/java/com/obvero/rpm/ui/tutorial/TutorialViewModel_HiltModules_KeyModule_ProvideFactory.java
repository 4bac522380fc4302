package com.obvero.rpm.ui.tutorial;

/**
 * Key of TutorialViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class TutorialViewModel_HiltModules_KeyModule_ProvideFactory {
  private TutorialViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.tutorial.TutorialViewModel";
  }
}
