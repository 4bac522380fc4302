/*
 * Declares the typed handle for the first and last name screen. It holds a warning TextView, two
 * name EditTexts and a next Button as final fields, plus an AuthenticateViewModel that a subclass
 * stores through setViewModel. Callers get an instance from inflate, which builds
 * R.layout.fragment_kyc_input_fullname, or from bind on a tree that is already inflated. The view
 * model passed to setViewModel is what later rebinds read.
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

/** Data binding of fragment_kyc_input_fullname (first and last name step): one field per view with an id. */
public abstract class FragmentKycInputFullnameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvWarningInfo;

  @NonNull
  public final android.widget.EditText edtFirstName;

  @NonNull
  public final android.widget.EditText edtLastName;

  @NonNull
  public final android.widget.Button next;

  /**
   * This is the same AuthenticateViewModel type used by the account activation and user name
   * bindings, so one instance can be set on all three.
   */
  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel mViewModel;

  /**
   * The four views arrive already cast by the subclass, taken from slots 1 to 4 of its layout map.
   */
  protected FragmentKycInputFullnameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvWarningInfo,
      android.widget.EditText edtFirstName,
      android.widget.EditText edtLastName,
      android.widget.Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWarningInfo = tvWarningInfo;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.next = next;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component. Passing a parent with attachToRoot false gives the right
   * layout params without adding the tree to that parent.
   */
  @NonNull
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycInputFullnameBinding>inflateInternal(inflater, R.layout.fragment_kyc_input_fullname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  @Deprecated
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycInputFullnameBinding>inflateInternal(inflater, R.layout.fragment_kyc_input_fullname, null, false, component);
  }

  /**
   * Works only on a view tree from fragment_kyc_input_fullname, because the layout id decides
   * which binding class is created before the cast.
   */
  public static FragmentKycInputFullnameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycInputFullnameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKycInputFullnameBinding)bind(component, view, R.layout.fragment_kyc_input_fullname);
  }
}
