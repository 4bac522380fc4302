/*
 * Defines the navigation actions reachable from the OTP login screen. Actions with arguments
 * return NavDirections objects that keep their arguments in a raw HashMap keyed by argument name,
 * reject a null authParams, and copy the stored keys into a Bundle when asked. Argument-free local
 * actions wrap a fixed action ID in ActionOnlyNavDirections. The global actions forward to
 * NavLoginOtpDirections. Equality and hashing cover argument values and the action ID, so
 * directions built from the same inputs compare equal.
 */
package com.obvero.rpm.ui.user_login.fragment;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class LoginViaOtpFragmentDirections {
  private LoginViaOtpFragmentDirections() {
  }

  /**
   * A null authParams makes the constructor throw IllegalArgumentException at once, before any
   * navigation happens.
   */
  public static ActionLoginOtpFragmentToNameInputFragment actionLoginOtpFragmentToNameInputFragment(
      String authParams) {
    return new ActionLoginOtpFragmentToNameInputFragment(authParams);
  }

  /**
   * Only authParams is checked. A null otp is accepted and stored as a present key.
   */
  public static ActionLoginOtpFragmentToOtpInputFragment actionLoginOtpFragmentToOtpInputFragment(
      String authParams, String otp) {
    return new ActionLoginOtpFragmentToOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionLoginOtpFragmentToLoginAdvancedFragment() {
    // The destination receives no arguments; the action ID alone selects the transition.
    return new ActionOnlyNavDirections(R.id.action_loginOtpFragment_to_loginAdvancedFragment);
  }

  public static NavDirections actionLoginOtpFragmentToPublicSettingFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginOtpFragment_to_publicSettingFragment);
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * Argument handling for this deep-link action lives in NavLoginOtpDirections.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }

  /**
   * Carries authParams to the name input destination. The key is always present in the map,
   * because the constructor puts it there and the setter only replaces it.
   */
  public static class ActionLoginOtpFragmentToNameInputFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present matters to getArguments and equals,
     * not just its value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginOtpFragmentToNameInputFragment(String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @SuppressWarnings("unchecked")
    public ActionLoginOtpFragmentToNameInputFragment setAuthParams(String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to it do not reach this object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginOtpFragmentToNameInputFragment that = (ActionLoginOtpFragmentToNameInputFragment) object;
      // Key presence is compared first, so an absent key and a stored null are treated as
      // different. getAuthParams alone would return null for both.
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      // Null-safe value comparison in which two nulls count as equal.
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each compared field with multiplier 31, so equal objects get equal hashes. For
      // authParams "a" (hash 97) the running value is 31*1+97=128, then 31*128 plus the action ID.
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginOtpFragmentToNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_loginOtpFragment_to_nameInputFragment;
    }
  }

  /**
   * Carries authParams and otp to the OTP input destination. The constructor puts both keys, so
   * both are always present even when otp is null.
   */
  public static class ActionLoginOtpFragmentToOtpInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginOtpFragmentToOtpInputFragment(String authParams, String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // otp is stored with no null check.
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    public ActionLoginOtpFragmentToOtpInputFragment setAuthParams(String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionLoginOtpFragmentToOtpInputFragment setOtp(String otp) {
      this.arguments.put("otp", otp);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      // Because the otp key is always present, a null otp is written into the Bundle as a null
      // string under "otp" rather than left out.
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        __result.putString("otp", otp);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings("unchecked")
    public String getOtp() {
      return (String) arguments.get("otp");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginOtpFragmentToOtpInputFragment that = (ActionLoginOtpFragmentToOtpInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // The otp presence check mirrors the authParams check above, so equality depends on key
      // presence as well as value.
      if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
        return false;
      }
      if (getOtp() != null ? !getOtp().equals(that.getOtp()) : that.getOtp() != null) {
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
      // Field order here must match equals: authParams, then otp, then the action ID. A null value
      // contributes 0.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginOtpFragmentToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_loginOtpFragment_to_otpInputFragment;
    }
  }
}
