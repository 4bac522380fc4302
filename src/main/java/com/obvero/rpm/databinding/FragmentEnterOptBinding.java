/*
 * Holds the OTP entry field, the submit and resend buttons and the resend-time text of
 * fragment_enter_opt, plus the OtpInputViewModel that the layout's expressions read. The view
 * model lives in a @Bindable protected field with a public getter. Its setter is abstract, so the
 * concrete binding can mark the view model dirty and schedule a rebind. The static factories
 * inflate the layout or bind an existing view, routing the default-component overloads through the
 * deprecated ones with DataBindingUtil's default component.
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

/** Data binding of fragment_enter_opt (the OTP code): one field per view with an id. */
public abstract class FragmentEnterOptBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText pvOPT;

  @NonNull
  public final android.widget.Button btnSubmitCode;

  @NonNull
  public final android.widget.TextView tvResendTime;

  @NonNull
  public final android.widget.Button btnResendOtp;

  /**
   * Written only through setViewModel; null is allowed and leaves the submit button disabled once
   * bindings run.
   */
  @Bindable
  protected com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel mViewModel;

  /**
   * Only the four views with an id are stored here; the concrete class keeps the root itself.
   */
  protected FragmentEnterOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText pvOPT,
      android.widget.Button btnSubmitCode,
      android.widget.TextView tvResendTime,
      android.widget.Button btnResendOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pvOPT = pvOPT;
    this.btnSubmitCode = btnSubmitCode;
    this.tvResendTime = tvResendTime;
    this.btnResendOtp = btnResendOtp;
  }

  /**
   * The implementation stores the value, sets its dirty bit and schedules a rebind; getViewModel
   * reads the stored value back.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters.
    return ViewDataBinding.<FragmentEnterOptBinding>inflateInternal(inflater, R.layout.fragment_enter_opt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterOptBinding>inflateInternal(inflater, R.layout.fragment_enter_opt, null, false, component);
  }

  public static FragmentEnterOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterOptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_enter_opt, because the layout id
    // decides which binding class is built.
    return (FragmentEnterOptBinding)bind(component, view, R.layout.fragment_enter_opt);
  }
}
