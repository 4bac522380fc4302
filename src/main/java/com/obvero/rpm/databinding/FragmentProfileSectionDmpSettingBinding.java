/*
 * Declares the typed view handles and the view model slot for the
 * fragment_profile_section_dmp_setting layout, plus the static ways to get a binding for it. Every
 * inflate and bind overload ends in ViewDataBinding with this one layout id, and the result is
 * cast to this type. setVm is abstract, so the concrete binding stores the model, marks itself
 * dirty and schedules a rebind in one call. Reading the model back through getVm needs no subclass
 * help.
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
 * Data binding base for fragment_profile_section_dmp_setting: its views with ids and its variables.
 */
public abstract class FragmentProfileSectionDmpSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout lnlFetchDmpContainer;

  @NonNull
  public final android.widget.LinearLayout lnlSetUpPhoneLine;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swEnableVoiceOver;

  /**
   * Only the subclass's setVm writes this field.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The views arrive already located, so no lookup by id happens here. The local field count goes
   * straight to ViewDataBinding, which sizes its observer slots from it.
   */
  protected FragmentProfileSectionDmpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lnlFetchDmpContainer, android.widget.LinearLayout lnlSetUpPhoneLine, androidx.appcompat.widget.SwitchCompat swEnableVoiceOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlFetchDmpContainer = lnlFetchDmpContainer;
    this.lnlSetUpPhoneLine = lnlSetUpPhoneLine;
    this.swEnableVoiceOver = swEnableVoiceOver;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  /**
   * Returns what setVm last stored, or null before the first call.
   */
  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout params
   * and the caller still adds the root.
   */
  @NonNull
  public static FragmentProfileSectionDmpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation and binding happen together inside inflateInternal, with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSectionDmpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionDmpSettingBinding>inflateInternal(inflater, R.layout.fragment_profile_section_dmp_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached until the caller adds it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentProfileSectionDmpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionDmpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionDmpSettingBinding>inflateInternal(inflater, R.layout.fragment_profile_section_dmp_setting, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  public static FragmentProfileSectionDmpSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSectionDmpSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileSectionDmpSettingBinding)bind(component, view, R.layout.fragment_profile_section_dmp_setting);
  }
}
