/*
 * Declares the data-binding surface for the item_schedule_month_sticky_title layout, exposing the
 * bg LinearLayout, the tvTitle text view and a bindable title. Overloads without a component
 * argument pass DataBindingUtil's default component to their deprecated forms. Those forms ask
 * ViewDataBinding to inflate or bind the layout and return the generated subclass. That subclass
 * implements setTitle, and getTitle simply returns the stored mTitle.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public abstract class ItemScheduleMonthStickyTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bg;

  /**
   * Passed in already located by the subclass constructor, and fixed for the lifetime of the
   * binding.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass setter stores a value; getTitle reads it without taking any lock.
   */
  @Bindable
  protected String mTitle;

  protected ItemScheduleMonthStickyTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleMonthStickyTitleBinding>inflateInternal(inflater, R.layout.item_schedule_month_sticky_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemScheduleMonthStickyTitleBinding>inflateInternal(inflater, R.layout.item_schedule_month_sticky_title, null, false, component);
  }

  public static ItemScheduleMonthStickyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleMonthStickyTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout; the layout id lets the library choose the
    // generated binding.
    return (ItemScheduleMonthStickyTitleBinding)bind(component, view, R.layout.item_schedule_month_sticky_title);
  }
}
