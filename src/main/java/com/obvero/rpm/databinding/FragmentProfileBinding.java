/*
 * Holds the data bindings of the five section layouts included in fragment_profile, each as a
 * public final field, plus one bindable profile view model whose setter the subclass supplies. All
 * inflate overloads end in ViewDataBinding.inflateInternal with fragment_profile, and both bind
 * overloads end in the framework's bind lookup. Overloads without a component argument use the
 * default binding component.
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
 * Data binding base for fragment_profile: its views with ids and its variables.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * These fields are bindings rather than views. The subclass registers each one as a contained
   * binding, so invalidation, lifecycle and rebinding reach it through this binding.
   */
  @NonNull
  public final FragmentProfileSectionBottomBinding sectionBottom;

  @NonNull
  public final FragmentProfileSectionDmpSettingBinding sectionDmpSetting;

  @NonNull
  public final FragmentProfileSectionTopBinding sectionTop;

  @NonNull
  public final FragmentProfileSectionUserSettingBinding sectionUserSetting;

  @NonNull
  public final FragmentProfileSectionUtilityBinding sectionUtility;

  /**
   * Set only through setVm, which stores it here. Each section binding holds its own view model
   * field.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The section bindings arrive already created by the subclass, in the order shown here, which
   * differs from their order in the layout.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentProfileSectionBottomBinding sectionBottom, FragmentProfileSectionDmpSettingBinding sectionDmpSetting, FragmentProfileSectionTopBinding sectionTop, FragmentProfileSectionUserSettingBinding sectionUserSetting, FragmentProfileSectionUtilityBinding sectionUtility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionBottom = sectionBottom;
    this.sectionDmpSetting = sectionDmpSetting;
    this.sectionTop = sectionTop;
    this.sectionUserSetting = sectionUserSetting;
    this.sectionUtility = sectionUtility;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root before the binding is returned.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller places the root view.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // The view must be the root of fragment_profile for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the framework creates for the view, and the result is
    // cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
