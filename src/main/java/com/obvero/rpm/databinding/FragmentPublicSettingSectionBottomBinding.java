/*
 * Abstract binding for the bottom section of the public-setting screen. It exposes the tvVersion
 * text view and holds a PublicSettingViewModel variable. Its static inflate and bind methods
 * create or attach an instance for R.layout.fragment_public_setting_section_bottom. Each overload
 * without a component argument forwards DataBindingUtil's default component.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;

public abstract class FragmentPublicSettingSectionBottomBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the concrete binding supplies it from the view found by id.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Holds whatever the subclass's setVm stores; it stays null until a view model is set.
   */
  @Bindable
  protected PublicSettingViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * the base class.
   */
  protected FragmentPublicSettingSectionBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVersion = tvVersion;
  }

  public abstract void setVm(@Nullable PublicSettingViewModel vm);

  @Nullable
  public PublicSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPublicSettingSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated section.
    return ViewDataBinding.<FragmentPublicSettingSectionBottomBinding>inflateInternal(inflater, R.layout.fragment_public_setting_section_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicSettingSectionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicSettingSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The section is inflated without a parent and is left unattached.
    return ViewDataBinding.<FragmentPublicSettingSectionBottomBinding>inflateInternal(inflater, R.layout.fragment_public_setting_section_bottom, null, false, component);
  }

  public static FragmentPublicSettingSectionBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicSettingSectionBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must have been inflated from this section's layout.
    return (FragmentPublicSettingSectionBottomBinding)bind(component, view, R.layout.fragment_public_setting_section_bottom);
  }
}
