package com.obvero.rpm.ui.shortcuts;

/**
 * Key of ShortcutsViewModel in the view-model map: its fully qualified class name, which the
 * component matches against the map's keys.
 */
public final class ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory {
  private ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "com.obvero.rpm.ui.shortcuts.ShortcutsViewModel";
  }
}
