/*
 * Holds typed references to the five views of fragment_sync_holter and to the bound
 * SyncHolterViewModel. It also offers static factories that inflate that layout or wrap an already
 * inflated view. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_sync_holter, and DataBindingUtil's default component
 * is used when the caller gives none. Storing the model and scheduling a refresh is left to the
 * subclass's setVm, while getVm only reads the stored field back.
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
 * Binding of fragment_sync_holter: the device, the sync status, the device's users and the synced history.
 */
public abstract class FragmentSyncHolterBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.HealthDeviceWidget deviceView;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final android.widget.TextView tvProgressStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvUsers;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvEcgs;

  /**
   * Marked Bindable so notifyPropertyChanged on this property reaches listeners. It stays null
   * until setVm runs, and executeBindings treats null as no status text and a hidden progress bar.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_holter.SyncHolterViewModel mVm;

  /**
   * Receives views the subclass has already resolved from the layout. _localFieldCount is how many
   * observable slots the base class tracks; the subclass passes 2, for the status and loading
   * LiveData.
   */
  protected FragmentSyncHolterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.HealthDeviceWidget deviceView,
      android.widget.ProgressBar pbLoading,
      android.widget.TextView tvProgressStatus,
      androidx.recyclerview.widget.RecyclerView rcvUsers,
      androidx.recyclerview.widget.RecyclerView rcvEcgs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceView = deviceView;
    this.pbLoading = pbLoading;
    this.tvProgressStatus = tvProgressStatus;
    this.rcvUsers = rcvUsers;
    this.rcvEcgs = rcvEcgs;
  }

  /**
   * An implementation must store the model, mark it dirty and request a rebind, or the views keep
   * showing the old model's state.
   */
  public abstract void setVm(@Nullable com.obvero.rpm.ui.sync_holter.SyncHolterViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.sync_holter.SyncHolterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The core inflating path that the shorter overloads reach; it inflates
    // R.layout.fragment_sync_holter and returns the binding for it.
    return ViewDataBinding.<FragmentSyncHolterBinding>inflateInternal(inflater, R.layout.fragment_sync_holter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncHolterBinding>inflateInternal(inflater, R.layout.fragment_sync_holter, null, false, component);
  }

  @NonNull
  public static FragmentSyncHolterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_sync_holter instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncHolterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncHolterBinding)bind(component, view, R.layout.fragment_sync_holter);
  }
}
