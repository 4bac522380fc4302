/*
 * Builds the NavDirections that the profile screen hands to navigation to open its sub-screens.
 * Most methods wrap one R.id action in an ActionOnlyNavDirections with no arguments.
 * actionNavigationProfileToChangePassword instead returns a builder whose optional
 * isChangePassword flag is kept in a map and becomes a Bundle when navigation reads
 * getArguments(). The last four methods forward to MainNavGraphDirections for actions shared with
 * other screens.
 */
package com.obvero.rpm.ui.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class ProfileFragmentDirections {
  /**
   * Private, because callers use only the static methods and never an instance.
   */
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationSettingUnits() {
    // ActionOnlyNavDirections carries just the action id and returns an empty argument bundle, so
    // the target screen gets no values from here.
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_setting_units);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_report_problem);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToPermisions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_permisions);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationUpdateProfile() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_update_profile);
  }

  /**
   * Returns the concrete builder type rather than NavDirections, so the caller can chain
   * setIsChangePassword before navigating. If the flag is never set, it reads as true.
   */
  @NonNull
  public static ProfileFragmentDirections.ActionNavigationProfileToChangePassword actionNavigationProfileToChangePassword(
      ) {
    return new ProfileFragmentDirections.ActionNavigationProfileToChangePassword();
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_language_set);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationContact() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_contact);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationPeripheral() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_peripheral);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToPhonelineSetup() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_phoneline_setup);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToNavigationScheduler() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_scheduler);
  }

  /**
   * Uses a different action id from actionNavigationProfileToChangePassword and passes no
   * isChangePassword argument at all.
   */
  @NonNull
  public static NavDirections actionNavProfileToChangePasswrod() {
    return new ActionOnlyNavDirections(R.id.action_nav_profile_to_change_passwrod);
  }

  @NonNull
  public static NavDirections actionNavigationProfileToDmpSetting() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_dmp_setting);
  }

  /**
   * These four forward to MainNavGraphDirections, so they return the same action ids as the other
   * Directions classes here that forward to it.
   */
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

  public static class ActionNavigationProfileToChangePassword implements NavDirections {
    /**
     * Holds only values given through the setter. An absent key means the default applies, and
     * getArguments, getIsChangePassword and equals each check for that.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationProfileToChangePassword() {
    }

    @NonNull
    public ProfileFragmentDirections.ActionNavigationProfileToChangePassword setIsChangePassword(
        boolean isChangePassword) {
      // The boolean is boxed on put. Calling the setter again replaces the earlier value, and
      // returning this lets calls chain.
      this.arguments.put("isChangePassword", isChangePassword);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always written, so the bundle carries isChangePassword even if the setter was
      // never called: unset gives true, and setIsChangePassword(false) gives false.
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
      // Mirrors the default in getArguments. The two must stay in step, or the bundle and this
      // getter would disagree.
      if (!arguments.containsKey("isChangePassword")) {
        return true;
      }
      return (boolean) arguments.get("isChangePassword");
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_profile_to_change_password;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigationProfileToChangePassword that = (ActionNavigationProfileToChangePassword) object;
      // Presence is compared before value. A builder given setIsChangePassword(true) is therefore
      // not equal to an untouched one, even though both report true. Their hash codes still match,
      // which equals allows.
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
      // Example: with the flag true, result is 31*1+1 = 32, then 31*32 + the action id = 992 + the
      // action id.
      result = 31 * result + (getIsChangePassword() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective flag, so an unset flag shows as true.
      return "ActionNavigationProfileToChangePassword(actionId=" + getActionId() + "){"
          + "isChangePassword=" + getIsChangePassword()
          + "}";
    }
  }
}
