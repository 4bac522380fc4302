package com.obvero.rpm.ui.user_login.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the password screen: change the password (true, the default) or set it. */
public class ResetPasswordFragmentArgs implements NavArgs {
  private final boolean isChangePassword;

  private ResetPasswordFragmentArgs(boolean isChangePassword) {
    this.isChangePassword = isChangePassword;
  }

  @NonNull
  public static ResetPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
    return new ResetPasswordFragmentArgs(bundle.getBoolean("isChangePassword", true));
  }

  public boolean getIsChangePassword() {
    return isChangePassword;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isChangePassword", isChangePassword);
    return bundle;
  }
}
