/*
 * Supplies the NavDirections used to leave the device management screen. Four local actions are
 * wrapped as argument-free ActionOnlyNavDirections: the connect-device flow, calibration, and the
 * Contour and temperature sync screens. Four more hand off to MainNavGraphDirections for the
 * global actions. The action ids all start from the home destination, so they must be present
 * where this screen sits in the graph.
 */
package com.obvero.rpm.ui.device_management;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class DeviceManagementFragmentDirections {
  private DeviceManagementFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationHomeToNavigationConnectDevice() {
    // Only the action id is carried. The connect flow therefore starts without knowing which
    // device was selected here.
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_connect_device);
  }

  @NonNull
  public static NavDirections actionNavigationHomeToNavigationCalibration() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_calibration);
  }

  @NonNull
  public static NavDirections actionNavigationHomeToSyncContour1() {
    // Argument-free, like the other local actions; the sync screen must find its device some other
    // way.
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_sync_contour1);
  }

  @NonNull
  public static NavDirections actionNavigationHomeToSyncTemperature() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_sync_temperature);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Hands off to the graph-wide directions; the tutorial action is not redefined here.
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
