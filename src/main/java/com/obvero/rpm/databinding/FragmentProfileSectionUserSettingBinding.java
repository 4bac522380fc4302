/*
 * Declares five typed row views and a profile view model slot for the
 * fragment_profile_section_user_setting layout, with static factories for inflating or binding it.
 * All factories route through ViewDataBinding using this one layout id and cast the result. The
 * constructor stores the views it receives. setVm is abstract, so the concrete binding decides
 * what storing a model triggers. getVm returns the stored model, which is null until set.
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
 * Data binding base for fragment_profile_section_user_setting: its views with ids and its variables.
 */
public abstract class FragmentProfileSectionUserSettingBinding extends ViewDataBinding {
  /**
   * All five rows are public and final, and nothing in this class writes to them. Listeners or
   * visibility changes on them come from the code that holds the binding.
   */
  @NonNull
  public final android.widget.LinearLayout lnlChangePassword;

  @NonNull
  public final android.widget.LinearLayout lnlChangePasswordByOTP;

  @NonNull
  public final android.widget.LinearLayout lnlLanguage;

  @NonNull
  public final android.widget.LinearLayout lnlMeasureUnit;

  @NonNull
  public final android.widget.LinearLayout lnlUpdateInfo;

  /**
   * Written by the subclass's setVm only.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The rows are located before this runs. The local field count is forwarded to ViewDataBinding,
   * which uses it to size its observer slots, and the concrete binding passes zero.
   */
  protected FragmentProfileSectionUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lnlChangePassword, android.widget.LinearLayout lnlChangePasswordByOTP, android.widget.LinearLayout lnlLanguage, android.widget.LinearLayout lnlMeasureUnit, android.widget.LinearLayout lnlUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlChangePassword = lnlChangePassword;
    this.lnlChangePasswordByOTP = lnlChangePasswordByOTP;
    this.lnlLanguage = lnlLanguage;
    this.lnlMeasureUnit = lnlMeasureUnit;
    this.lnlUpdateInfo = lnlUpdateInfo;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  /**
   * Defaults the component through DataBindingUtil. With attachToRoot false, the parent only
   * contributes layout params.
   */
  @NonNull
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and builds its binding in one step.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionUserSettingBinding>inflateInternal(inflater, R.layout.fragment_profile_section_user_setting, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view starts detached.
   */
  @NonNull
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionUserSettingBinding>inflateInternal(inflater, R.layout.fragment_profile_section_user_setting, null, false, component);
  }

  /**
   * The returned object is cast to this type, so the view must come from
   * fragment_profile_section_user_setting.
   */
  public static FragmentProfileSectionUserSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSectionUserSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileSectionUserSettingBinding)bind(component, view, R.layout.fragment_profile_section_user_setting);
  }
}
