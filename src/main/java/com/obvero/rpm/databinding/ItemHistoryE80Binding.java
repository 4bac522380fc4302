/*
 * Declares the typed views and the two bindable variables of the band reading row, along with the
 * static inflate and bind entry points. Callers set the record and the unit through the abstract
 * setters. The concrete subclass implements those setters to store the value, raise a property
 * change and schedule a rebind, while the getters here return the stored fields. Each inflate and
 * bind overload goes through the data binding library with the same layout resource.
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
 * Binding of item_history_e80: one reading synced from the band.
 */
public abstract class ItemHistoryE80Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvValues;

  /**
   * Set through setRecordData and returned by getRecordData; null until a record is set.
   */
  @Bindable
  protected com.obvero.omh.schema.PatientLog mRecordData;

  /**
   * Set through setLocalizedUnit; null until a unit is set.
   */
  @Bindable
  protected com.obvero.rpm.helper.units.LocalizedUnit mLocalizedUnit;

  /**
   * The subclass passes views from slots 1 and 2 in this parameter order.
   */
  protected ItemHistoryE80Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime,
      android.widget.TextView tvValues) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvValues = tvValues;
  }

  /**
   * An implementation must store the value in mRecordData, because getRecordData reads that field.
   */
  public abstract void setRecordData(@Nullable com.obvero.omh.schema.PatientLog recordData);

  @Nullable
  public com.obvero.omh.schema.PatientLog getRecordData() {
    return mRecordData;
  }

  /**
   * An implementation must store the value in mLocalizedUnit, because getLocalizedUnit reads that
   * field.
   */
  public abstract void setLocalizedUnit(@Nullable com.obvero.rpm.helper.units.LocalizedUnit localizedUnit);

  @Nullable
  public com.obvero.rpm.helper.units.LocalizedUnit getLocalizedUnit() {
    return mLocalizedUnit;
  }

  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root's layout params and returns the binding
    // built for it.
    return ViewDataBinding.<ItemHistoryE80Binding>inflateInternal(inflater, R.layout.item_history_e80, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent; the caller attaches the root.
    return ViewDataBinding.<ItemHistoryE80Binding>inflateInternal(inflater, R.layout.item_history_e80, null, false, component);
  }

  @NonNull
  public static ItemHistoryE80Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryE80Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was inflated from this layout.
    return (ItemHistoryE80Binding)bind(component, view, R.layout.item_history_e80);
  }
}
