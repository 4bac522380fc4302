/*
 * Builds the NavDirections for three navigation actions. The two actions without arguments wrap
 * only their id in ActionOnlyNavDirections. The OTP action carries a required authParams string
 * and an optional otp. It keeps them in a map and copies them into a fresh Bundle whenever
 * navigation asks for arguments. Equality and hashing cover the action id and both values, so two
 * requests with the same inputs compare equal.
 */
package com.obvero.rpm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * The global actions of the sign-in graph (nav_login_otp), as Safe Args writes them.
 */
public class NavLoginOtpDirections {
  /**
   * Only static factory methods are used, so no instance is ever made.
   */
  private NavLoginOtpDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deeplink_loginAdvancedFragment);
  }

  @NonNull
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return new NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_tutorial);
  }

  public static class ActionGlobalDeeplinkOtpInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalDeeplinkOtpInputFragment(@NonNull String authParams, @Nullable String otp) {
      // Java callers can ignore @NonNull, so the check runs at run time and throws before anything
      // is stored.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // A null otp is stored as well, so getOtp returns null and the bundle carries a null string
      // under "otp".
      this.arguments.put("otp", otp);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so callers can change it without affecting the stored
      // arguments.
      Bundle __result = new Bundle();
      __result.putString("authParams", getAuthParams());
      __result.putString("otp", getOtp());
      return __result;
    }

    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Nullable
    public String getOtp() {
      return (String) arguments.get("otp");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deeplink_otpInputFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalDeeplinkOtpInputFragment that = (ActionGlobalDeeplinkOtpInputFragment) object;
      // authParams is compared with equals directly because the constructor rejects null; otp is
      // compared null-safely.
      return getActionId() == that.getActionId()
          && getAuthParams().equals(that.getAuthParams())
          && (getOtp() == null ? that.getOtp() == null : getOtp().equals(that.getOtp()));
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the same three fields that equals compares, keeping the two consistent; a null otp
      // adds 0.
      result = 31 * result + getAuthParams().hashCode();
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeeplinkOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }
}
