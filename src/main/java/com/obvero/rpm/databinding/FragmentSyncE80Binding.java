/*
 * Declares the typed views of fragment_sync_e80 and two bindable values: a SyncE80ViewModel in mVm
 * and a SyncE80Fragment in mFragment. Both are exposed to the layout as binding variables. The
 * views are final and set once in the constructor. The two values are written only through
 * abstract setters and read back by plain getters. The static factories inflate or bind
 * R.layout.fragment_sync_e80 through ViewDataBinding, with DataBindingUtil.getDefaultComponent()
 * filling in a missing component.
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
 * Binding of fragment_sync_e80: the device header with its sync button, the progress, the status and the synced readings.
 */
public abstract class FragmentSyncE80Binding extends ViewDataBinding {
  /**
   * A binding for an included layout, so its views are reached through its own fields.
   */
  @NonNull
  public final com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout;

  /**
   * llLoadingText and loadingProgressBar are distinct views in separate slots, 2 and 3.
   */
  @NonNull
  public final android.widget.LinearLayout llLoadingText;

  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRecord;

  /**
   * Null until setVm writes it.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_e80.SyncE80ViewModel mVm;

  /**
   * Holds the fragment as a second variable, independent of mVm. Either can be null while the
   * other is set.
   */
  @Bindable
  protected com.obvero.rpm.ui.sync_e80.SyncE80Fragment mFragment;

  /**
   * Argument order matches slots 1 to 5 of the subclass.
   */
  protected FragmentSyncE80Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.databinding.LayoutSyncDeviceHeaderBinding includeLayout,
      android.widget.LinearLayout llLoadingText,
      android.widget.ProgressBar loadingProgressBar,
      android.widget.TextView tvStatus,
      androidx.recyclerview.widget.RecyclerView rcvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
    this.llLoadingText = llLoadingText;
    this.loadingProgressBar = loadingProgressBar;
    this.tvStatus = tvStatus;
    this.rcvRecord = rcvRecord;
  }

  /**
   * Abstract. The subclass records the change and requests a rebind.
   */
  public abstract void setVm(@Nullable com.obvero.rpm.ui.sync_e80.SyncE80ViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.sync_e80.SyncE80ViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract like setVm, with its own dirty flag in the subclass.
   */
  public abstract void setFragment(@Nullable com.obvero.rpm.ui.sync_e80.SyncE80Fragment fragment);

  @Nullable
  public com.obvero.rpm.ui.sync_e80.SyncE80Fragment getFragment() {
    return mFragment;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params.
   */
  @NonNull
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncE80Binding>inflateInternal(inflater, R.layout.fragment_sync_e80, root, attachToRoot, component);
  }

  /**
   * Null parent and no attach, so the result is detached.
   */
  @NonNull
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncE80Binding>inflateInternal(inflater, R.layout.fragment_sync_e80, null, false, component);
  }

  @NonNull
  public static FragmentSyncE80Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id to select this binding's subclass.
   */
  @Deprecated
  @NonNull
  public static FragmentSyncE80Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncE80Binding)bind(component, view, R.layout.fragment_sync_e80);
  }
}
