/*
 * Declares the binding for the OTP password reset layout as an abstract ViewDataBinding over a
 * ResetPasswordViewModel. Four EditTexts, two ImageViews and a next button are public final fields
 * fixed by the constructor. The view model sits in a bindable protected field written only by a
 * subclass's setViewModel and read by getViewModel. Every static factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_kyc_reset_password, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/** Data binding of fragment_kyc_reset_password (set or change the password by OTP): one field per view with an id. */
public abstract class FragmentKycResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtPhone;

  @NonNull
  public final android.widget.EditText edtDob;

  @NonNull
  public final android.widget.EditText edtNewPassword;

  @NonNull
  public final android.widget.ImageView imvToggle;

  @NonNull
  public final android.widget.EditText edtConfirmPassword;

  @NonNull
  public final android.widget.ImageView imvToggleConfirm;

  @NonNull
  public final android.widget.Button next;

  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel mViewModel;

  /**
   * Parameter order mirrors the slot order the subclass builds, phone first and next last;
   * swapping two EditTexts would still compile but would bind the wrong fields.
   */
  protected FragmentKycResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtPhone,
      android.widget.EditText edtDob,
      android.widget.EditText edtNewPassword,
      android.widget.ImageView imvToggle,
      android.widget.EditText edtConfirmPassword,
      android.widget.ImageView imvToggleConfirm,
      android.widget.Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
    this.edtDob = edtDob;
    this.edtNewPassword = edtNewPassword;
    this.imvToggle = imvToggle;
    this.edtConfirmPassword = edtConfirmPassword;
    this.imvToggleConfirm = imvToggleConfirm;
    this.next = next;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel getViewModel() {
    // Null until a view model is set, and null again if null is passed.
    return mViewModel;
  }

  @NonNull
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read on each call, so one installed later through DataBindingUtil
    // still applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_kyc_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_kyc_reset_password, null, false, component);
  }

  public static FragmentKycResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed along chooses which generated binding the library creates; the cast is
    // not checked at compile time.
    return (FragmentKycResetPasswordBinding)bind(component, view, R.layout.fragment_kyc_reset_password);
  }
}
