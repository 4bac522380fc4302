/*
 * Supplies the navigation actions for the profile-update screen. Each method returns the matching
 * shared action from MainNavGraphDirections, so the screen adds no destinations of its own.
 */
package com.obvero.rpm.ui.profile_update;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class UpdateProfileFragmentDirections {
  /**
   * Private, because the class is used only through its static methods.
   */
  private UpdateProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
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
