/*
 * Lists the navigation actions that can be taken from the home screen. Two are local actions with
 * no arguments, built directly from resource ids. The other four forward to
 * MainNavGraphDirections, so they behave the same on every screen that offers them.
 */
package com.obvero.rpm.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id together with an empty argument bundle.
   */
  public static NavDirections actionNavigationToDeviceManagement() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_device_management);
  }

  public static NavDirections actionHomeToNavigationContact() {
    return new ActionOnlyNavDirections(R.id.action_home_to_navigation_contact);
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
