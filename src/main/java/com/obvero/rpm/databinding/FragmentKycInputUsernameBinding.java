/*
 * Declares the typed handle for the user name screen. It holds one EditText and a next Button as
 * final fields, plus an AuthenticateViewModel kept for a subclass. The static inflate and bind
 * methods all end in ViewDataBinding calls keyed by R.layout.fragment_kyc_input_username, and the
 * shorter forms supply the default binding component.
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

/** Data binding of fragment_kyc_input_username (user name step): one field per view with an id. */
public abstract class FragmentKycInputUsernameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtUserName;

  @NonNull
  public final android.widget.Button next;

  /**
   * Null until setViewModel is called, so getViewModel returns null before then.
   */
  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass, which passes 2 for its LiveData slot and its
   * validator slot.
   */
  protected FragmentKycInputUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtUserName,
      android.widget.Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUserName = edtUserName;
    this.next = next;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the new tree is added to root. The binding is returned either way.
   */
  @NonNull
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycInputUsernameBinding>inflateInternal(inflater, R.layout.fragment_kyc_input_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached.
    return ViewDataBinding.<FragmentKycInputUsernameBinding>inflateInternal(inflater, R.layout.fragment_kyc_input_username, null, false, component);
  }

  public static FragmentKycInputUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycInputUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from fragment_kyc_input_username.
    return (FragmentKycInputUsernameBinding)bind(component, view, R.layout.fragment_kyc_input_username);
  }
}
