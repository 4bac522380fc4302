/*
 * Serves as the abstract base for one row of synced blood-pressure readings: the time, pressure
 * and pulse text views plus a bindable record. setRecord is left to the generated subclass, which
 * stores the record and schedules the rebind that fills the three views. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component. The others hand the
 * layout id to ViewDataBinding, which builds the matching subclass.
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
 * Binding of sync_history_bp_adapter_layout: one synced blood-pressure reading.
 */
public abstract class SyncHistoryBpAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvBloodPressure;

  @NonNull
  public final android.widget.TextView tvPulse;

  /**
   * Written by the subclass's setRecord and read by getRecord and executeBindings; null until a
   * record is set.
   */
  @Bindable
  protected com.obvero.rpm.devices.device_api.bp.BloodPressureRecord mRecord;

  protected SyncHistoryBpAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime,
      android.widget.TextView tvBloodPressure,
      android.widget.TextView tvPulse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvBloodPressure = tvBloodPressure;
    this.tvPulse = tvPulse;
  }

  /**
   * Implementations store the record and request a rebind, so the views change at the next binding
   * pass, not during this call.
   */
  public abstract void setRecord(@Nullable com.obvero.rpm.devices.device_api.bp.BloodPressureRecord record);

  @Nullable
  public com.obvero.rpm.devices.device_api.bp.BloodPressureRecord getRecord() {
    // Returns the last record set, or null if none has been set.
    return mRecord;
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree for the row layout and returns the generated binding for it.
    return ViewDataBinding.<SyncHistoryBpAdapterLayoutBinding>inflateInternal(inflater, R.layout.sync_history_bp_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so a list adapter would attach the root itself.
    return ViewDataBinding.<SyncHistoryBpAdapterLayoutBinding>inflateInternal(inflater, R.layout.sync_history_bp_adapter_layout, null, false, component);
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding class from the layout id, and the result is cast to this
    // type.
    return (SyncHistoryBpAdapterLayoutBinding)bind(component, view, R.layout.sync_history_bp_adapter_layout);
  }
}
