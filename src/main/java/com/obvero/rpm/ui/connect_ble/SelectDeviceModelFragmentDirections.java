/*
 * Supplies the NavDirections used to leave the device-model selection screen. Two methods wrap the
 * step-3 and step-4 action ids in argument-free ActionOnlyNavDirections, so this screen can go to
 * either step. The remaining four hand off to MainNavGraphDirections for the shared global
 * actions.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class SelectDeviceModelFragmentDirections {
  private SelectDeviceModelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationConnectDeviceStep3() {
    // Carries only the step-3 action id and no arguments, so the next screen cannot learn the
    // chosen model from this object.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step3);
  }

  @NonNull
  public static NavDirections actionNavigationConnectDeviceStep4() {
    // Uses the same step-4 action id as the step-3 guideline screen's directions. Navigating with
    // it from here skips the guideline step.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step4);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Hands off to the graph-wide directions, so a change there also changes this screen's
    // tutorial action.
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
