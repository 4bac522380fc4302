/*
 * Exposes nine text views of layout_remote_repeat_weekly as public final fields: the seven day
 * buttons btnDay0 to btnDay6, plus tvEndDate and tvInterval. It also holds two String variables,
 * interval and endDate, whose abstract setters a subclass implements. Static factories reach
 * ViewDataBinding with R.layout.layout_remote_repeat_weekly, through inflateInternal for new trees
 * or bind for an existing root, and cast the result to this type.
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
 * Data-binding base for layout_remote_repeat_weekly; LayoutRemoteRepeatWeeklyBindingImpl fills the views and writes the variables.
 */
public abstract class LayoutRemoteRepeatWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDay0;

  @NonNull
  public final android.widget.TextView btnDay1;

  @NonNull
  public final android.widget.TextView btnDay2;

  @NonNull
  public final android.widget.TextView btnDay3;

  @NonNull
  public final android.widget.TextView btnDay4;

  @NonNull
  public final android.widget.TextView btnDay5;

  @NonNull
  public final android.widget.TextView btnDay6;

  @NonNull
  public final android.widget.TextView tvEndDate;

  @NonNull
  public final android.widget.TextView tvInterval;

  /**
   * Filled by setInterval in a subclass and returned unchanged by getInterval; null until set.
   */
  @Bindable
  protected java.lang.String mInterval;

  /**
   * Same pattern for endDate: setEndDate writes it, getEndDate reads it, and it is null before the
   * first set.
   */
  @Bindable
  protected java.lang.String mEndDate;

  /**
   * Nine views in field order, day buttons 0 to 6 and then tvEndDate and tvInterval; each final
   * field is set exactly once here.
   */
  protected LayoutRemoteRepeatWeeklyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDay0, android.widget.TextView btnDay1, android.widget.TextView btnDay2, android.widget.TextView btnDay3, android.widget.TextView btnDay4, android.widget.TextView btnDay5, android.widget.TextView btnDay6, android.widget.TextView tvEndDate, android.widget.TextView tvInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDay0 = btnDay0;
    this.btnDay1 = btnDay1;
    this.btnDay2 = btnDay2;
    this.btnDay3 = btnDay3;
    this.btnDay4 = btnDay4;
    this.btnDay5 = btnDay5;
    this.btnDay6 = btnDay6;
    this.tvEndDate = tvEndDate;
    this.tvInterval = tvInterval;
  }

  public abstract void setInterval(@Nullable java.lang.String interval);

  @Nullable
  public java.lang.String getInterval() {
    return mInterval;
  }

  public abstract void setEndDate(@Nullable java.lang.String endDate);

  @Nullable
  public java.lang.String getEndDate() {
    return mEndDate;
  }

  /**
   * Uses the default component; attachToRoot true adds the new view to root, false uses root only
   * for layout params.
   */
  @NonNull
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatWeeklyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_weekly, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching; the caller adds the returned root to a hierarchy.
   */
  @NonNull
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteRepeatWeeklyBinding>inflateInternal(inflater, R.layout.layout_remote_repeat_weekly, null, false, component);
  }

  /**
   * The view should be the root of a tree already inflated from layout_remote_repeat_weekly.
   */
  public static LayoutRemoteRepeatWeeklyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRemoteRepeatWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind produces for this layout id.
    return (LayoutRemoteRepeatWeeklyBinding)bind(component, view, R.layout.layout_remote_repeat_weekly);
  }
}
