/*
 * Declares the data-binding contract for the monthly-repeat layout. It has six bindable values:
 * four strings (onDay, weekDay, interval, endDate) and two Booleans (showOnDay, showWeekDay), each
 * with a getter that returns the stored field and an abstract setter that a subclass implements.
 * The static inflate and bind overloads resolve R.layout.layout_remote_repeat_monthly through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. When no component is passed they use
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

public abstract class LayoutRemoteRepeatMonthlyBinding extends ViewDataBinding {
  @Bindable
  protected String mOnDay;

  /**
   * This is a boxed Boolean, so null is a separate state from false, and the getter returns null
   * until a value is set.
   */
  @Bindable
  protected Boolean mShowOnDay;

  @Bindable
  protected String mWeekDay;

  /**
   * Follows the same nullable rule as mShowOnDay; the subclass decides how null maps to
   * visibility.
   */
  @Bindable
  protected Boolean mShowWeekDay;

  @Bindable
  protected String mInterval;

  @Bindable
  protected String mEndDate;

  protected LayoutRemoteRepeatMonthlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnDay(@Nullable String onDay);

  @Nullable
  public String getOnDay() {
    return mOnDay;
  }

  public abstract void setShowOnDay(@Nullable Boolean showOnDay);

  @Nullable
  public Boolean getShowOnDay() {
    return mShowOnDay;
  }

  public abstract void setWeekDay(@Nullable String weekDay);

  @Nullable
  public String getWeekDay() {
    return mWeekDay;
  }

  public abstract void setShowWeekDay(@Nullable Boolean showWeekDay);

  @Nullable
  public Boolean getShowWeekDay() {
    return mShowWeekDay;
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
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(
   *LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatMonthlyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_monthly, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(
   *LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatMonthlyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_monthly, null, false, component);
  }

  public static LayoutRemoteRepeatMonthlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(
   *View)}
   */
  @Deprecated
  public static LayoutRemoteRepeatMonthlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from layout_remote_repeat_monthly.
    return (LayoutRemoteRepeatMonthlyBinding)bind(component, view, R.layout.layout_remote_repeat_monthly);
  }
}
