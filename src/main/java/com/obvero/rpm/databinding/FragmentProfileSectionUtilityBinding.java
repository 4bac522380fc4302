/*
 * Declares eight typed row views and a profile view model slot for the
 * fragment_profile_section_utility layout, together with the static entry points for inflating or
 * binding it. Each entry point passes this layout id to ViewDataBinding and casts the binding it
 * gets back. The constructor only keeps the views it is given. setVm is abstract, so the concrete
 * binding controls what happens when a model is stored. getVm returns the stored model, which is
 * null until setVm runs.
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
 * Data binding base for fragment_profile_section_utility: its views with ids and its variables.
 */
public abstract class FragmentProfileSectionUtilityBinding extends ViewDataBinding {
  /**
   * The eight rows are public and final. This class never changes their visibility or handlers, so
   * such changes come from the concrete binding or from the code holding this one.
   */
  @NonNull
  public final android.widget.LinearLayout lnlFingerPrintSetup;

  @NonNull
  public final android.widget.LinearLayout lnlNewVersion;

  @NonNull
  public final android.widget.LinearLayout lnlPeripheralSetting;

  @NonNull
  public final android.widget.LinearLayout lnlPermissions;

  @NonNull
  public final android.widget.LinearLayout lnlReportLog;

  @NonNull
  public final android.widget.LinearLayout lnlSaveContact;

  @NonNull
  public final android.widget.LinearLayout lnlTutorial;

  @NonNull
  public final android.widget.LinearLayout lnlUtilities;

  /**
   * Written only by the subclass's setVm. The base class never reads it except through getVm.
   */
  @Bindable
  protected com.obvero.rpm.ui.profile.ProfileViewModel mVm;

  /**
   * The rows arrive located and cast. _localFieldCount is forwarded so ViewDataBinding can size
   * its observer slots, one per observable the concrete binding registers.
   */
  protected FragmentProfileSectionUtilityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lnlFingerPrintSetup, android.widget.LinearLayout lnlNewVersion, android.widget.LinearLayout lnlPeripheralSetting, android.widget.LinearLayout lnlPermissions, android.widget.LinearLayout lnlReportLog, android.widget.LinearLayout lnlSaveContact, android.widget.LinearLayout lnlTutorial, android.widget.LinearLayout lnlUtilities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnlFingerPrintSetup = lnlFingerPrintSetup;
    this.lnlNewVersion = lnlNewVersion;
    this.lnlPeripheralSetting = lnlPeripheralSetting;
    this.lnlPermissions = lnlPermissions;
    this.lnlReportLog = lnlReportLog;
    this.lnlSaveContact = lnlSaveContact;
    this.lnlTutorial = lnlTutorial;
    this.lnlUtilities = lnlUtilities;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.profile.ProfileViewModel getVm() {
    return mVm;
  }

  /**
   * The default component comes from DataBindingUtil. With attachToRoot false, root only provides
   * layout params and the caller attaches the view later.
   */
  @NonNull
  public static FragmentProfileSectionUtilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflating the layout and creating its binding are done by inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSectionUtilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionUtilityBinding>inflateInternal(inflater, R.layout.fragment_profile_section_utility, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not yet part of any hierarchy.
   */
  @NonNull
  public static FragmentProfileSectionUtilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSectionUtilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSectionUtilityBinding>inflateInternal(inflater, R.layout.fragment_profile_section_utility, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_profile_section_utility. The cast to this type depends
   * on that.
   */
  public static FragmentProfileSectionUtilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSectionUtilityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileSectionUtilityBinding)bind(component, view, R.layout.fragment_profile_section_utility);
  }
}
