/*
 * Holds typed references to the four views with an id in the fragment_dmp_setup layout: a fetch
 * button, a progress bar, a voice-over switch and a version text. Its static factories produce a
 * binding either by inflating that layout or by attaching to a view that is already inflated. Each
 * overload without a component forwards to the deprecated overload that takes one, passing
 * DataBindingUtil's default component. That overload hands the layout id to ViewDataBinding, which
 * builds the concrete binding; the view fields are set once in the constructor and never change.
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
 * Data-binding base for fragment_dmp_setup; FragmentDmpSetupBindingImpl fills the views and writes the variables.
 */
public abstract class FragmentDmpSetupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnFetchDmp;

  @NonNull
  public final android.widget.ProgressBar pgbLoading;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swEnableVoiceOver;

  @NonNull
  public final android.widget.TextView tvDmpVersion;

  /**
   * The views arrive already cast from their mapped slots, and _localFieldCount is passed on so
   * the base class can size its table of observed fields.
   */
  protected FragmentDmpSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnFetchDmp, android.widget.ProgressBar pgbLoading, androidx.appcompat.widget.SwitchCompat swEnableVoiceOver, android.widget.TextView tvDmpVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFetchDmp = btnFetchDmp;
    this.pgbLoading = pgbLoading;
    this.swEnableVoiceOver = swEnableVoiceOver;
    this.tvDmpVersion = tvDmpVersion;
  }

  @NonNull
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater's meaning: when attachToRoot is false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentDmpSetupBinding>inflateInternal(inflater, R.layout.fragment_dmp_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentDmpSetupBinding>inflateInternal(inflater, R.layout.fragment_dmp_setup, null, false, component);
  }

  public static FragmentDmpSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmpSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_dmp_setup, because the library
    // picks the binding class by the layout id passed here.
    return (FragmentDmpSetupBinding)bind(component, view, R.layout.fragment_dmp_setup);
  }
}
