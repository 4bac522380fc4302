/*
 * Exposes the four global navigation actions to the dashboard screen, each handed off unchanged to
 * MainNavGraphDirections. The class has no local actions and no state.
 */
package com.obvero.rpm.ui.dashboard;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DashboardFragmentDirections {
  /**
   * Private constructor, so the class cannot be created and is used only statically.
   */
  private DashboardFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Returns the shared graph's tutorial directions unchanged.
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  @NonNull
  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  @NonNull
  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }
}
