/*
 * Declares six typed views and a profile view model slot for the fragment_profile_section_top
 * layout, together with static factories that inflate or bind it. Each factory passes this layout
 * id to ViewDataBinding and casts the result to this type. The constructor only stores the views
 * it is handed. setVm is abstract, so storing the model and scheduling a rebind live in the
 * concrete binding, while getVm simply returns the stored field.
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

/**
 * Data binding base for fragment_profile_section_top: its views with ids and its variables.
 */
public abstract class FragmentProfileSectionTopBinding extends ViewDataBinding {
  /**
   * None of these six views is written by this class or by its binding pass. Text, checked state
   * and click handling come from whoever holds the binding.
   */
  @NonNull
  public final android.widget.LinearLayout lnlReminderManager;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swRealtimeMonitoring;

  @NonNull
  public final android.widget.TextView tvLogin;

  @NonNull
  public final android.widget.TextView tvUid;

  @NonNull
  public final android.widget.TextView tvUserEmail;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * Written only by the subclass's setVm; it is null until that is called.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The views come in already cast. _localFieldCount is handed to ViewDataBinding to size its
   * observer array, and the concrete binding passes zero.
   */
  protected FragmentProfileSectionTopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lnlReminderManager, androidx.appcompat.widget.SwitchCompat swRealtimeMonitoring, android.widget.TextView tvLogin, android.widget.TextView tvUid, android.widget.TextView tvUserEmail, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlReminderManager = lnlReminderManager;
    this.swRealtimeMonitoring = swRealtimeMonitoring;
    this.tvLogin = tvLogin;
    this.tvUid = tvUid;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  /**
   * Picks up the default component from DataBindingUtil. Passing attachToRoot false means root
   * only lends layout params.
   */
  @NonNull
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * One call to inflateInternal both inflates the layout and creates the binding.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionTopBinding>inflateInternal(inflater, R.layout.fragment_profile_section_top, root, attachToRoot, component);
  }

  /**
   * The root is inflated without a parent, so the caller must attach it.
   */
  @NonNull
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionTopBinding>inflateInternal(inflater, R.layout.fragment_profile_section_top, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_profile_section_top, because the result is cast to this
   * type.
   */
  public static FragmentProfileSectionTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSectionTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileSectionTopBinding)bind(component, view, R.layout.fragment_profile_section_top);
  }
}
