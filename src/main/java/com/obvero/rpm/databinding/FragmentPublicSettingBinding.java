/*
 * Abstract binding for the public-setting layout. It exposes the two included section bindings and
 * holds the PublicSettingViewModel variable. Its static inflate and bind methods create an
 * instance for R.layout.fragment_public_setting through ViewDataBinding. Each overload without a
 * component argument forwards DataBindingUtil's default component to the overload that takes one.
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
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;

public abstract class FragmentPublicSettingBinding extends ViewDataBinding {
  /**
   * Binding of the bottom section included in this layout, handed in by the subclass constructor
   * and never replaced.
   */
  @NonNull
  public final FragmentPublicSettingSectionBottomBinding sectionBottom;

  @NonNull
  public final FragmentPublicSettingSectionUtilityBinding sectionUtility;

  /**
   * Written only by the subclass's setVm; getVm returns null until a view model is set.
   */
  @Bindable
  protected PublicSettingViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks by local
   * field id.
   */
  protected FragmentPublicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentPublicSettingSectionBottomBinding sectionBottom,
      FragmentPublicSettingSectionUtilityBinding sectionUtility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionBottom = sectionBottom;
    this.sectionUtility = sectionUtility;
  }

  public abstract void setVm(@Nullable PublicSettingViewModel vm);

  @Nullable
  public PublicSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPublicSettingBinding>inflateInternal(inflater, R.layout.fragment_public_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters have no container to resolve against,
    // and the view is left unattached.
    return ViewDataBinding.<FragmentPublicSettingBinding>inflateInternal(inflater, R.layout.fragment_public_setting, null, false, component);
  }

  public static FragmentPublicSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by passing this layout's id, so the view must come from this
    // same layout.
    return (FragmentPublicSettingBinding)bind(component, view, R.layout.fragment_public_setting);
  }
}
