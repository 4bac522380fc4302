/*
 * Declares the typed handle for the account activation screen. It exposes seven views as final
 * fields and holds an AuthenticateViewModel that a subclass stores through setViewModel. The
 * static inflate methods build the tree from R.layout.fragment_kyc_account_activation and return
 * the binding, and bind attaches a binding to a tree that already exists. The view fields are set
 * once in the constructor and cannot be reassigned.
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

/** Data binding of fragment_kyc_account_activation (account activation): one field per view with an id. */
public abstract class FragmentKycAccountActivationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtPhone;

  @NonNull
  public final android.widget.EditText edtDob;

  @NonNull
  public final android.widget.TextView advancedTv;

  @NonNull
  public final android.widget.LinearLayout advanceForm;

  @NonNull
  public final android.widget.EditText edtNewPassword;

  @NonNull
  public final android.widget.EditText edtConfirmPassword;

  @NonNull
  public final android.widget.Button next;

  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel mViewModel;

  /**
   * Called only by a subclass, which passes views already found in the inflated tree.
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for registrations.
   */
  protected FragmentKycAccountActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtPhone,
      android.widget.EditText edtDob,
      android.widget.TextView advancedTv,
      android.widget.LinearLayout advanceForm,
      android.widget.EditText edtNewPassword,
      android.widget.EditText edtConfirmPassword,
      android.widget.Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
    this.edtDob = edtDob;
    this.advancedTv = advancedTv;
    this.advanceForm = advanceForm;
    this.edtNewPassword = edtNewPassword;
    this.edtConfirmPassword = edtConfirmPassword;
    this.next = next;
  }

  /**
   * Abstract so that the subclass can also mark its view model dirty bit and schedule a rebind,
   * not just store the field.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. root supplies the layout params, and when
   * attachToRoot is true it also becomes the parent of the new tree.
   */
  @NonNull
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycAccountActivationBinding>inflateInternal(inflater, R.layout.fragment_kyc_account_activation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed and attachToRoot is false, so the returned root is not attached to any
   * container.
   */
  @NonNull
  @Deprecated
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycAccountActivationBinding>inflateInternal(inflater, R.layout.fragment_kyc_account_activation, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere. The cast holds only if the view came from this layout,
   * because the layout id decides which binding class is created.
   */
  public static FragmentKycAccountActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycAccountActivationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKycAccountActivationBinding)bind(component, view, R.layout.fragment_kyc_account_activation);
  }
}
