/*
 * Holds typed references to the four views of fragment_sync_vbeat and to the bound
 * SyncVBeatViewModel. Its static factories either inflate that layout or wrap an existing view,
 * and they all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_sync_vbeat. When the caller gives no component, DataBindingUtil's default one
 * is used. setVm is implemented by the subclass, which stores the model in mVm; getVm returns that
 * field.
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
 * Binding of fragment_sync_vbeat: the device, the sync status and the synced ECG files.
 */
public abstract class FragmentSyncVbeatBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.HealthDeviceWidget deviceView;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final android.widget.TextView tvProgressStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvEcgs;

  /**
   * Marked Bindable so that property change notifications reach listeners. While it is null,
   * executeBindings shows no status and hides the progress bar.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel mVm;

  /**
   * _localFieldCount comes in as 2 from the subclass, one slot each for the status and loading
   * LiveData.
   */
  protected FragmentSyncVbeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.HealthDeviceWidget deviceView,
      android.widget.ProgressBar pbLoading,
      android.widget.TextView tvProgressStatus,
      androidx.recyclerview.widget.RecyclerView rcvEcgs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceView = deviceView;
    this.pbLoading = pbLoading;
    this.tvProgressStatus = tvProgressStatus;
    this.rcvEcgs = rcvEcgs;
  }

  /**
   * An implementation must store the model, mark it dirty and request a rebind so the views
   * refresh.
   */
  public abstract void setVm(@Nullable com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The core inflating path that the shorter overloads reach; it inflates
    // R.layout.fragment_sync_vbeat and returns its binding.
    return ViewDataBinding.<FragmentSyncVbeatBinding>inflateInternal(inflater, R.layout.fragment_sync_vbeat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncVbeatBinding>inflateInternal(inflater, R.layout.fragment_sync_vbeat, null, false, component);
  }

  @NonNull
  public static FragmentSyncVbeatBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_sync_vbeat, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncVbeatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncVbeatBinding)bind(component, view, R.layout.fragment_sync_vbeat);
  }
}
