/*
 * Declares the typed handle for the user name and password sign-in screen. It holds two EditTexts,
 * a next Button and a forgot-password TextView as final fields. Unlike the input bindings shown
 * with it, its view model is a LoginAdvancedViewModel, so setViewModel and getViewModel take and
 * return that type. The static inflate and bind methods build or attach to
 * R.layout.fragment_kyc_login_advanced and return the binding.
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

/** Data binding of fragment_kyc_login_advanced (sign-in with user name and password): one field per view with an id. */
public abstract class FragmentKycLoginAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtUserName;

  @NonNull
  public final android.widget.EditText edtPassword;

  @NonNull
  public final android.widget.Button next;

  @NonNull
  public final android.widget.TextView tvForgotPassword;

  @Bindable
  protected com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel mViewModel;

  /**
   * Each view is stored once, and because the fields are final, a different view tree needs a new
   * binding instance.
   */
  protected FragmentKycLoginAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtUserName,
      android.widget.EditText edtPassword,
      android.widget.Button next,
      android.widget.TextView tvForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUserName = edtUserName;
    this.edtPassword = edtPassword;
    this.next = next;
    this.tvForgotPassword = tvForgotPassword;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycLoginAdvancedBinding>inflateInternal(inflater, R.layout.fragment_kyc_login_advanced, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root belongs to no container
    // yet.
    return ViewDataBinding.<FragmentKycLoginAdvancedBinding>inflateInternal(inflater, R.layout.fragment_kyc_login_advanced, null, false, component);
  }

  public static FragmentKycLoginAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycLoginAdvancedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from fragment_kyc_login_advanced.
    return (FragmentKycLoginAdvancedBinding)bind(component, view, R.layout.fragment_kyc_login_advanced);
  }
}
