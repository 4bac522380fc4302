/*
 * View binding for fragment_forgot_pwd_otp that exposes the OTP EditText and the submit Button.
 * inflate creates the layout without attaching, optionally adds it to the parent, and passes it to
 * bind. bind looks up both views by id and returns the binding, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_forgot_pwd_otp. */
public final class FragmentForgotPwdOtpBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText edtOtp;

  @NonNull
  public final android.widget.Button btnSubmit;

  private FragmentForgotPwdOtpBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText edtOtp, @NonNull android.widget.Button btnSubmit) {
    this.rootView = rootView;
    this.edtOtp = edtOtp;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPwdOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPwdOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, while the parent still
    // lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_forgot_pwd_otp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPwdOtpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id left at the view that was not found.
    missingId: {
      id = R.id.edtOtp;
      android.widget.EditText edtOtp = rootView.findViewById(id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      android.widget.Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new FragmentForgotPwdOtpBinding((android.widget.LinearLayout) rootView, edtOtp, btnSubmit);
    }
    // For example, a layout lacking btnSubmit leaves id at R.id.btnSubmit, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
