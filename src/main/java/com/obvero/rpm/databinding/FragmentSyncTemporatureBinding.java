/*
 * Holds typed references to the views of fragment_sync_temporature and to the bound
 * SyncForaIr20ViewModel. One of these references, includeLayout, is itself a binding for an
 * included header layout. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_sync_temporature,
 * and DataBindingUtil's default component is used when the caller gives none. Storing the model
 * belongs to the subclass's setViewModel, and getViewModel returns the stored field.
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
 * Binding of fragment_sync_temporature: the thermometer header with its sync button, the progress, the status and the stored readings.
 */
public abstract class FragmentSyncTemporatureBinding extends ViewDataBinding {
  /**
   * A LayoutSyncDeviceHeaderBinding rather than a View: the header's own views are reached through
   * it.
   */
  @NonNull
  public final com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRecord;

  /**
   * Stays null until setViewModel runs; the subclass sets it and then notifies listeners for this
   * Bindable property.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout registers no observable fields.
   */
  protected FragmentSyncTemporatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout,
      android.widget.ProgressBar pbLoading,
      android.widget.TextView tvStatus,
      androidx.recyclerview.widget.RecyclerView rcvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
    this.pbLoading = pbLoading;
    this.tvStatus = tvStatus;
    this.rcvRecord = rcvRecord;
  }

  /**
   * An implementation must store the model, set its dirty bit and request a rebind.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The core inflating path that the shorter overloads reach; it inflates
    // R.layout.fragment_sync_temporature and returns its binding.
    return ViewDataBinding.<FragmentSyncTemporatureBinding>inflateInternal(inflater, R.layout.fragment_sync_temporature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncTemporatureBinding>inflateInternal(inflater, R.layout.fragment_sync_temporature, null, false, component);
  }

  @NonNull
  public static FragmentSyncTemporatureBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_sync_temporature, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncTemporatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncTemporatureBinding)bind(component, view, R.layout.fragment_sync_temporature);
  }
}
