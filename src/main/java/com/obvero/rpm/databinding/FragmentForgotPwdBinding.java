/*
 * View binding for fragment_forgot_pwd that gives typed access to the user-name and email-or-phone
 * KFormInput fields, the method-switch text and the submit button. inflate always inflates without
 * attaching, adds the view to the parent if asked, and then runs bind. bind looks each view up by
 * id and either builds the binding or throws, naming the first id it could not find. The root must
 * be a LinearLayout, and getRoot returns it unchanged.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_forgot_pwd. */
public final class FragmentForgotPwdBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.obvero.kforminput.KFormInput kfiUserName;

  @NonNull
  public final com.obvero.kforminput.KFormInput kfiEmailOrPhone;

  @NonNull
  public final android.widget.TextView tvSwitchMethod;

  @NonNull
  public final android.widget.Button btnForgotPassword;

  private FragmentForgotPwdBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.obvero.kforminput.KFormInput kfiUserName, @NonNull com.obvero.kforminput.KFormInput kfiEmailOrPhone, @NonNull android.widget.TextView tvSwitchMethod, @NonNull android.widget.Button btnForgotPassword) {
    this.rootView = rootView;
    this.kfiUserName = kfiUserName;
    this.kfiEmailOrPhone = kfiEmailOrPhone;
    this.tvSwitchMethod = tvSwitchMethod;
    this.btnForgotPassword = btnForgotPassword;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the returned view is the layout root rather than the parent, so bind
    // receives the right view; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_forgot_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPwdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code while id still
    // holds the id that failed.
    missingId: {
      id = R.id.kfiUserName;
      com.obvero.kforminput.KFormInput kfiUserName = rootView.findViewById(id);
      if (kfiUserName == null) {
        break missingId;
      }

      id = R.id.kfiEmailOrPhone;
      com.obvero.kforminput.KFormInput kfiEmailOrPhone = rootView.findViewById(id);
      if (kfiEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.tvSwitchMethod;
      android.widget.TextView tvSwitchMethod = rootView.findViewById(id);
      if (tvSwitchMethod == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      android.widget.Button btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentForgotPwdBinding((android.widget.LinearLayout) rootView, kfiUserName, kfiEmailOrPhone, tvSwitchMethod, btnForgotPassword);
    }
    // For example, if kfiUserName is found but kfiEmailOrPhone is not, id holds
    // R.id.kfiEmailOrPhone and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
