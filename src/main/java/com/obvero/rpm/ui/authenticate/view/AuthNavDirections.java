package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * An action of the sign-in graphs with its arguments, as the generated *Directions classes of the
 * authentication screens hand it out.
 */
public class AuthNavDirections implements NavDirections {
  private final int actionId;
  private final Bundle arguments;

  public AuthNavDirections(int actionId, Bundle arguments) {
    this.actionId = actionId;
    this.arguments = arguments;
  }

  /** The action to a screen that takes the JSON of the sign-in parameters. */
  static AuthNavDirections withAuthParams(int actionId, String authParams) {
    if (authParams == null) {
      throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
    }
    Bundle bundle = new Bundle();
    bundle.putString("authParams", authParams);
    return new AuthNavDirections(actionId, bundle);
  }

  /** The action to the OTP screen: the sign-in parameters and the code, if one is known. */
  static AuthNavDirections toOtpInput(int actionId, String authParams, String otp) {
    AuthNavDirections directions = withAuthParams(actionId, authParams);
    directions.arguments.putString("otp", otp);
    return directions;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @NonNull
  @Override
  public Bundle getArguments() {
    return arguments;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof AuthNavDirections)) return false;
    AuthNavDirections that = (AuthNavDirections) object;
    return actionId == that.actionId && arguments.toString().equals(that.arguments.toString());
  }

  @Override
  public int hashCode() {
    return 31 * actionId + arguments.toString().hashCode();
  }

  @Override
  public String toString() {
    return "AuthNavDirections(actionId=" + actionId + "){" + arguments + "}";
  }
}
