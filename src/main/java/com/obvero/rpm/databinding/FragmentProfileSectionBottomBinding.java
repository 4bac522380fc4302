/*
 * Exposes the three id-carrying views of fragment_profile_section_bottom, two LinearLayouts and a
 * TextView, as public final fields. It also holds one bindable profile view model, which the
 * subclass stores through setVm. The inflate overloads reach ViewDataBinding.inflateInternal with
 * this layout, and the bind overloads reach the framework's bind lookup. Overloads without a
 * component argument supply the default binding component.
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
 * Data binding base for fragment_profile_section_bottom: its views with ids and its variables.
 */
public abstract class FragmentProfileSectionBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout lnlLogin;

  @NonNull
  public final android.widget.LinearLayout lnlLogout;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * Null until setVm runs, and getVm returns it unchanged.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The views arrive already found by the subclass, from slots 1 to 3, and are stored in that same
   * order.
   */
  protected FragmentProfileSectionBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lnlLogin, android.widget.LinearLayout lnlLogout, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlLogin = lnlLogin;
    this.lnlLogout = lnlLogout;
    this.tvVersion = tvVersion;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is added to root before the binding is returned.
    return ViewDataBinding.<FragmentProfileSectionBottomBinding>inflateInternal(inflater, R.layout.fragment_profile_section_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<FragmentProfileSectionBottomBinding>inflateInternal(inflater, R.layout.fragment_profile_section_bottom, null, false, component);
  }

  public static FragmentProfileSectionBottomBinding bind(@NonNull View view) {
    // The view must be the root of fragment_profile_section_bottom for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSectionBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to create, and the cast narrows it to this
    // base type.
    return (FragmentProfileSectionBottomBinding)bind(component, view, R.layout.fragment_profile_section_bottom);
  }
}
