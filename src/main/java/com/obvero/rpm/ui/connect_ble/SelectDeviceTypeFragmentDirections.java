/*
 * Supplies the NavDirections used to leave the device-type selection screen. There are four local
 * branches: the Dexcom connect flow, a BYOD list, step 2 of the connect flow, and a scan screen.
 * Each is an argument-free ActionOnlyNavDirections. Four more methods hand off to
 * MainNavGraphDirections for the global actions. Choosing which branch to take is left to the
 * caller.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class SelectDeviceTypeFragmentDirections {
  private SelectDeviceTypeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationConnectDeviceToNavigationConnectDexcom(
      ) {
    // Builds directions from the action id alone. Any data the Dexcom screen needs must come from
    // somewhere other than a navigation argument.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_to_navigation_connect_dexcom);
  }

  @NonNull
  public static NavDirections actionConnectDeviceToByodList() {
    // Argument-free, like the other local branches; only the action id decides the destination.
    return new ActionOnlyNavDirections(R.id.action_connect_device_to_byod_list);
  }

  @NonNull
  public static NavDirections actionNavigationConnectDeviceStep2() {
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step2);
  }

  @NonNull
  public static NavDirections actionConnectDeviceToScan() {
    // Leads to the scan action directly, without the step-2 action; the id alone selects it.
    return new ActionOnlyNavDirections(R.id.action_connect_device_to_scan);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Hands off to the graph-wide directions so the tutorial action stays the same on every
    // screen.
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
