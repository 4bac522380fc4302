/*
 * Declares the typed views of fragment_sync_bp and one bindable value, a SyncBpmHistoryViewModel
 * held in mViewModel. includeLayout is itself a binding, for an included layout, so its views are
 * reached through its own fields rather than as fields here. The static factories inflate or bind
 * R.layout.fragment_sync_bp through ViewDataBinding. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding of fragment_sync_bp: the device header, the sync status and the synced readings by date.
 */
public abstract class FragmentSyncBpBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout;

  /**
   * pbSyncing is the one view the subclass drives from the view model. tvStatus and rcvRecord
   * receive nothing from executeBindings.
   */
  @NonNull
  public final android.widget.ProgressBar pbSyncing;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRecord;

  /**
   * Null until setViewModel runs. getViewModel returns it unchanged.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel mViewModel;

  /**
   * Arguments come in the subclass's slot order, with includeLayout already wrapped as a
   * LayoutSyncDeviceHeaderBinding.
   */
  protected FragmentSyncBpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout,
      android.widget.ProgressBar pbSyncing,
      android.widget.TextView tvStatus,
      androidx.recyclerview.widget.RecyclerView rcvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
    this.pbSyncing = pbSyncing;
    this.tvStatus = tvStatus;
    this.rcvRecord = rcvRecord;
  }

  /**
   * Abstract. The subclass also marks the binding dirty and schedules a rebind, so a direct field
   * write would not update pbSyncing.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params.
   */
  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncBpBinding>inflateInternal(inflater, R.layout.fragment_sync_bp, root, attachToRoot, component);
  }

  /**
   * Null parent and no attach, so the result is detached.
   */
  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncBpBinding>inflateInternal(inflater, R.layout.fragment_sync_bp, null, false, component);
  }

  /**
   * For a view already inflated from fragment_sync_bp. The layout id decides which subclass comes
   * back.
   */
  @NonNull
  public static FragmentSyncBpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncBpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncBpBinding)bind(component, view, R.layout.fragment_sync_bp);
  }
}
