/*
 * Declares the data-binding surface for the item_schedule_event layout: a CardView root exposed as
 * parentLayout, three AppCompatTextView fields, and two bindable variables, noAlarm and title. The
 * static inflate and bind overloads without a component argument delegate to their deprecated
 * forms with the default component. Those forms hand the layout id to ViewDataBinding and return
 * the concrete subclass it creates. The subclass implements both setters and writes mNoAlarm and
 * mTitle, which the getters return unchanged.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public abstract class ItemScheduleEventBinding extends ViewDataBinding {
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTimeStartEnd;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A boxed Boolean, so it may be null; the concrete binding unboxes it with safeUnbox, which
   * treats null as false.
   */
  @Bindable
  protected Boolean mNoAlarm;

  @Bindable
  protected String mTitle;

  /**
   * The views arrive already located by the subclass constructor, and _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected ItemScheduleEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView parentLayout, AppCompatTextView tvNote, AppCompatTextView tvTimeStartEnd,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.tvNote = tvNote;
    this.tvTimeStartEnd = tvTimeStartEnd;
    this.tvTitle = tvTitle;
  }

  public abstract void setNoAlarm(@Nullable Boolean NoAlarm);

  @Nullable
  public Boolean getNoAlarm() {
    return mNoAlarm;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleEventBinding>inflateInternal(inflater, R.layout.item_schedule_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleEventBinding>inflateInternal(inflater, R.layout.item_schedule_event, null, false, component);
  }

  public static ItemScheduleEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from item_schedule_event; the layout id selects the
    // generated binding.
    return (ItemScheduleEventBinding)bind(component, view, R.layout.item_schedule_event);
  }
}
