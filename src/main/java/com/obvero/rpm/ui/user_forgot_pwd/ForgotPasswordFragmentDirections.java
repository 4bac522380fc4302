package com.obvero.rpm.ui.user_forgot_pwd;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.authenticate.view.AuthNavDirections;

public class ForgotPasswordFragmentDirections {
  private ForgotPasswordFragmentDirections() {
  }

  /** To the screen that takes the code the server sent; [otp] fills it in when known. */
  public static NavDirections actionNavigationForgotPasswordToEnterOPTFragment(String otp) {
    Bundle bundle = new Bundle();
    bundle.putString("otp", otp);
    return new AuthNavDirections(R.id.action_navigation_forgot_password_to_enterOPTFragment, bundle);
  }
}
