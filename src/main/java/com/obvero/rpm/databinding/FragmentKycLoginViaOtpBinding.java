/*
 * Declares the binding for the phone-and-date-of-birth sign-in layout as an abstract
 * ViewDataBinding. Each view with an id is a public final field set once by the constructor, and
 * the AuthenticateViewModel sits in a bindable protected field that only a subclass's setViewModel
 * writes. The static inflate and bind methods are the entry points. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_kyc_login_via_otp, and the ones
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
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

/** Data binding of fragment_kyc_login_via_otp (sign-in by phone number and date of birth): one field per view with an id. */
public abstract class FragmentKycLoginViaOtpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtPhone;

  @NonNull
  public final android.widget.EditText edtDob;

  @NonNull
  public final android.widget.Button next;

  @NonNull
  public final android.widget.TextView advancedTv;

  @NonNull
  public final android.widget.TextView settingTv;

  @NonNull
  public final android.widget.TextView tvAppInfo;

  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel mViewModel;

  /**
   * Called by the generated subclass after mapBindings has found the views; _localFieldCount sizes
   * the superclass's table of observed objects.
   */
  protected FragmentKycLoginViaOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtPhone,
      android.widget.EditText edtDob,
      android.widget.Button next,
      android.widget.TextView advancedTv,
      android.widget.TextView settingTv,
      android.widget.TextView tvAppInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
    this.edtDob = edtDob;
    this.next = next;
    this.advancedTv = advancedTv;
    this.settingTv = settingTv;
    this.tvAppInfo = tvAppInfo;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycLoginViaOtpBinding>inflateInternal(inflater, R.layout.fragment_kyc_login_via_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<FragmentKycLoginViaOtpBinding>inflateInternal(inflater, R.layout.fragment_kyc_login_via_otp, null, false, component);
  }

  public static FragmentKycLoginViaOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycLoginViaOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which generated binding to build for the view; the result is
    // then cast to this type.
    return (FragmentKycLoginViaOtpBinding)bind(component, view, R.layout.fragment_kyc_login_via_otp);
  }
}
