/*
 * Abstract binding for the utility section of the public-setting screen. It exposes seven row
 * containers and holds a PublicSettingViewModel variable. Its static inflate and bind methods
 * create or attach an instance for R.layout.fragment_public_setting_section_utility. Each overload
 * without a component argument forwards DataBindingUtil's default component to the overload that
 * takes one.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;

public abstract class FragmentPublicSettingSectionUtilityBinding extends ViewDataBinding {
  /**
   * Each row reference is final and assigned once in the constructor from the view supplied by the
   * subclass.
   */
  @NonNull
  public final LinearLayout lnlFingerPrintSetup;

  @NonNull
  public final LinearLayout lnlLanguage;

  @NonNull
  public final LinearLayout lnlNewVersion;

  @NonNull
  public final LinearLayout lnlPermissions;

  @NonNull
  public final LinearLayout lnlReportLog;

  @NonNull
  public final LinearLayout lnlSaveContact;

  @NonNull
  public final LinearLayout lnlTutorial;

  /**
   * Holds the view model last stored by the subclass's setVm, and is null until one is set.
   */
  @Bindable
  protected PublicSettingViewModel mVm;

  /**
   * The rows arrive as separate parameters in alphabetical order, and each is stored in the field
   * of the same name.
   */
  protected FragmentPublicSettingSectionUtilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnlFingerPrintSetup, LinearLayout lnlLanguage,
      LinearLayout lnlNewVersion, LinearLayout lnlPermissions, LinearLayout lnlReportLog,
      LinearLayout lnlSaveContact, LinearLayout lnlTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlFingerPrintSetup = lnlFingerPrintSetup;
    this.lnlLanguage = lnlLanguage;
    this.lnlNewVersion = lnlNewVersion;
    this.lnlPermissions = lnlPermissions;
    this.lnlReportLog = lnlReportLog;
    this.lnlSaveContact = lnlSaveContact;
    this.lnlTutorial = lnlTutorial;
  }

  /**
   * Whether storing the view model also schedules a rebind is left to the subclass.
   */
  public abstract void setVm(@Nullable PublicSettingViewModel vm);

  @Nullable
  public PublicSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPublicSettingSectionUtilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingSectionUtilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated section.
    return ViewDataBinding.<FragmentPublicSettingSectionUtilityBinding>inflateInternal(inflater, R.layout.fragment_public_setting_section_utility, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicSettingSectionUtilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingSectionUtilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The section is inflated without a parent and is left unattached.
    return ViewDataBinding.<FragmentPublicSettingSectionUtilityBinding>inflateInternal(inflater, R.layout.fragment_public_setting_section_utility, null, false, component);
  }

  public static FragmentPublicSettingSectionUtilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicSettingSectionUtilityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must have been inflated from this section's layout for the binding to
    // match.
    return (FragmentPublicSettingSectionUtilityBinding)bind(component, view, R.layout.fragment_public_setting_section_utility);
  }
}
