/*
 * Abstract data-binding type for item_schedule_month_title that holds the tvTitle view and the
 * bindable mTitle string, with setTitle left to a subclass. The static inflate and bind methods
 * build or attach the binding through ViewDataBinding with R.layout.item_schedule_month_title.
 * Each form without a component argument forwards DataBindingUtil's default component to the
 * deprecated form that takes one.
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
 * Data-binding base for item_schedule_month_title; ItemScheduleMonthTitleBindingImpl fills the views and writes the variables.
 */
public abstract class ItemScheduleMonthTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Written by the subclass's setTitle and read by getTitle; it stays null until a title is set.
   */
  @Bindable
  protected java.lang.String mTitle;

  protected ItemScheduleMonthTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true and returns the binding typed as
    // this class.
    return ViewDataBinding.<ItemScheduleMonthTitleBinding>inflateInternal(inflater, R.layout.item_schedule_month_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemScheduleMonthTitleBinding>inflateInternal(inflater, R.layout.item_schedule_month_title, null, false, component);
  }

  public static ItemScheduleMonthTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleMonthTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects the view to come from
    // item_schedule_month_title.
    return (ItemScheduleMonthTitleBinding)bind(component, view, R.layout.item_schedule_month_title);
  }
}
