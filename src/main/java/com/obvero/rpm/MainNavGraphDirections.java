/*
 * Navigation directions for the main graph: each static method wraps one action ID in an
 * argument-free NavDirections that can be passed to a NavController's navigate call.
 */
package com.obvero.rpm;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MainNavGraphDirections {
  private MainNavGraphDirections() {
  }

  /**
   * Returns a new object on each call; it carries only the action ID and an empty arguments
   * bundle.
   */
  public static NavDirections actionNavigateToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_tutorial);
  }

  public static NavDirections actionNavigationToScheduler() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_scheduler);
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return new ActionOnlyNavDirections(R.id.action_global_navigate_to_add_device);
  }

  public static NavDirections actionNavigationToShortcuts() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_shortcuts);
  }
}
