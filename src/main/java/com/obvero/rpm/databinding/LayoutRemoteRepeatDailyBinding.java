/*
 * Declares the data-binding contract for the daily-repeat layout: two bindable strings, interval
 * and endDate, read through plain getters and written through abstract setters that a subclass
 * implements. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_remote_repeat_daily. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() for the component.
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

public abstract class LayoutRemoteRepeatDailyBinding extends ViewDataBinding {
  /**
   * Set only through the subclass setter and returned unchanged by getInterval, so the getter
   * gives null until a value has been set.
   */
  @Bindable
  protected String mInterval;

  @Bindable
  protected String mEndDate;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is handed
   * unchanged to ViewDataBinding.
   */
  protected LayoutRemoteRepeatDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInterval(@Nullable String interval);

  @Nullable
  public String getInterval() {
    return mInterval;
  }

  public abstract void setEndDate(@Nullable String endDate);

  @Nullable
  public String getEndDate() {
    return mEndDate;
  }

  @NonNull
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(
   *LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatDailyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_daily, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(
   *LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatDailyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_daily, null, false, component);
  }

  public static LayoutRemoteRepeatDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(
   *View)}
   */
  @Deprecated
  public static LayoutRemoteRepeatDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on view having been inflated from layout_remote_repeat_daily.
    return (LayoutRemoteRepeatDailyBinding)bind(component, view, R.layout.layout_remote_repeat_daily);
  }
}
