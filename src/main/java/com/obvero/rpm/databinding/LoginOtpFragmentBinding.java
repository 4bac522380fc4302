/*
 * Serves as the abstract data-binding base for login_otp_fragment, and offers only factory
 * methods: it declares no view fields and no variables. The overloads that take no component pass
 * DataBindingUtil's default component. The overloads that do take one hand the layout id to
 * ViewDataBinding, which builds the generated subclass for that layout.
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

/** Data binding of login_otp_fragment (no views are looked up): one field per view with an id. */
public abstract class LoginOtpFragmentBinding extends ViewDataBinding {
  protected LoginOtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginOtpFragmentBinding>inflateInternal(inflater, R.layout.login_otp_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller is left to place the returned root.
    return ViewDataBinding.<LoginOtpFragmentBinding>inflateInternal(inflater, R.layout.login_otp_fragment, null, false, component);
  }

  public static LoginOtpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginOtpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding class from the layout id, and the result is cast to this
    // type.
    return (LoginOtpFragmentBinding)bind(component, view, R.layout.login_otp_fragment);
  }
}
