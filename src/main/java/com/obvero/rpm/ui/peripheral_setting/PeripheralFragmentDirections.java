/*
 * Navigation actions available from the peripheral settings screen; it defines none of its own,
 * and each of the four methods forwards to MainNavGraphDirections, so changes to those targets
 * belong in the main graph.
 */
package com.obvero.rpm.ui.peripheral_setting;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class PeripheralFragmentDirections {
  private PeripheralFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }
}
