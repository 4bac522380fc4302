/*
 * Gives the DMP setup screen static NavDirections for leaving it; every method forwards to
 * MainNavGraphDirections, so these targets are shared graph-wide actions defined in the main graph
 * rather than here.
 */
package com.obvero.rpm.ui.dmp;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DmpSetupFragmentDirections {
  private DmpSetupFragmentDirections() {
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
