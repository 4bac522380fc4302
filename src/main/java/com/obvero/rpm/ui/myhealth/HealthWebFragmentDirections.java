/*
 * Navigation actions for the health web screen: one local action toward the home fragment, plus
 * four global ones delegated to MainNavGraphDirections so their targets are defined once in the
 * main graph.
 */
package com.obvero.rpm.ui.myhealth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class HealthWebFragmentDirections {
  private HealthWebFragmentDirections() {
  }

  /**
   * The id names a local action in the graph, and no arguments are passed along with it.
   */
  public static NavDirections actionMyhealthToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_myhealth_to_homeFragment);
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
