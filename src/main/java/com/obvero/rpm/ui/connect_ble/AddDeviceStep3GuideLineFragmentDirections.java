/*
 * Supplies the NavDirections objects used to leave the step-3 guideline screen. One method wraps
 * the step-4 action id in an ActionOnlyNavDirections, which carries no arguments. The other four
 * hand off to MainNavGraphDirections, so this screen reuses the app-wide tutorial, scheduler,
 * add-device and shortcuts actions. The class holds no state.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class AddDeviceStep3GuideLineFragmentDirections {
  /**
   * Private, so the class cannot be created from outside and is used only through its static
   * methods.
   */
  private AddDeviceStep3GuideLineFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationConnectDeviceStep4() {
    // ActionOnlyNavDirections holds only the action id and an empty argument bundle, so the step-4
    // destination gets no arguments from here.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step4);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Returns whatever the graph-wide directions give, so this action and its target are defined
    // in one place for every screen.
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
