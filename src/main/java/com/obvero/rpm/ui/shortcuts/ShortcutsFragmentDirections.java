/*
 * Builds the NavDirections that the shortcuts screen uses to open other screens. It follows the
 * profile screen's pattern: argument-free actions as ActionOnlyNavDirections, a change-password
 * builder with an optional isChangePassword flag defaulting to true, and four methods forwarding
 * to MainNavGraphDirections. navigationSettingUnits wraps R.id.navigation_setting_units rather
 * than an action_ id. actionNavigationProfileToPhonelineSetup uses the same R.id value as the
 * profile screen's method of that name.
 */
package com.obvero.rpm.ui.shortcuts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class ShortcutsFragmentDirections {
  /**
   * Private, so only the static methods are used.
   */
  private ShortcutsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationToDeviceManagement() {
    // Wraps a single action id with an empty argument bundle, so the target gets no values from
    // this screen.
    return new ActionOnlyNavDirections(R.id.action_navigation_to_device_management);
  }

  @NonNull
  public static NavDirections navigationSettingUnits() {
    // getActionId returns R.id.navigation_setting_units itself. NavController resolves such an id
    // as an action first and otherwise as a destination.
    return new ActionOnlyNavDirections(R.id.navigation_setting_units);
  }

  @NonNull
  public static NavDirections actionNavigationToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_report_problem);
  }

  @NonNull
  public static NavDirections actionNavigationToPermissions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_permissions);
  }

  @NonNull
  public static NavDirections actionNavigationToNavigationUpdateProfile() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_navigation_update_profile);
  }

  @NonNull
  public static ShortcutsFragmentDirections.ActionNavigationToChangePassword actionNavigationToChangePassword(
      ) {
    return new ShortcutsFragmentDirections.ActionNavigationToChangePassword();
  }

  @NonNull
  public static NavDirections actionNavigationToLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_language_set);
  }

  @NonNull
  public static NavDirections actionNavigationToContact() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_contact);
  }

  /**
   * Returns the same R.id value as
   * ProfileFragmentDirections.actionNavigationProfileToPhonelineSetup, so both screens navigate
   * through one id.
   */
  @NonNull
  public static NavDirections actionNavigationProfileToPhonelineSetup() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_phoneline_setup);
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

  /**
   * Works like the profile screen's change-password builder, but is bound to
   * R.id.action_navigation_to_change_password.
   */
  public static class ActionNavigationToChangePassword implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavigationToChangePassword() {
    }

    @NonNull
    public ShortcutsFragmentDirections.ActionNavigationToChangePassword setIsChangePassword(
        boolean isChangePassword) {
      // Stores the boxed flag, replacing any earlier call, and returns this for chaining.
      this.arguments.put("isChangePassword", isChangePassword);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Always writes isChangePassword, using true when the setter was never called, so the
      // receiver always finds the key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isChangePassword")) {
        boolean isChangePassword = (boolean) arguments.get("isChangePassword");
        __result.putBoolean("isChangePassword", isChangePassword);
      } else {
        __result.putBoolean("isChangePassword", true);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsChangePassword() {
      // Must stay in step with the default in getArguments, or the bundle and this getter would
      // report different values.
      if (!arguments.containsKey("isChangePassword")) {
        return true;
      }
      return (boolean) arguments.get("isChangePassword");
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_to_change_password;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigationToChangePassword that = (ActionNavigationToChangePassword) object;
      // An explicit true and an unset flag both read as true but compare unequal here, because
      // presence is checked first.
      if (arguments.containsKey("isChangePassword") != that.arguments.containsKey("isChangePassword")) {
        return false;
      }
      if (getIsChangePassword() != that.getIsChangePassword()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with the flag false, result is 31*1+0 = 31, then 31*31 + the action id = 961 +
      // the action id.
      result = 31 * result + (getIsChangePassword() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the effective flag, so an unset flag prints as true.
      return "ActionNavigationToChangePassword(actionId=" + getActionId() + "){"
          + "isChangePassword=" + getIsChangePassword()
          + "}";
    }
  }
}
