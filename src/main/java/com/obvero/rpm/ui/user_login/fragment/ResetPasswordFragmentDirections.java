package com.obvero.rpm.ui.user_login.fragment;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.authenticate.view.AuthNavDirections;

public class ResetPasswordFragmentDirections {
  private ResetPasswordFragmentDirections() {
  }

  public static NavDirections actionResetPasswordFragmentToOtpInputFragment(String authParams, String otp) {
    if (authParams == null) {
      throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
    }
    android.os.Bundle bundle = new android.os.Bundle();
    bundle.putString("authParams", authParams);
    bundle.putString("otp", otp);
    return new AuthNavDirections(R.id.action_resetPasswordFragment_to_otpInputFragment, bundle);
  }

  public static NavDirections actionResetPasswordFragmentToNameInputFragment(String authParams) {
    if (authParams == null) {
      throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
    }
    android.os.Bundle bundle = new android.os.Bundle();
    bundle.putString("authParams", authParams);
    return new AuthNavDirections(R.id.action_resetPasswordFragment_to_nameInputFragment, bundle);
  }
}
