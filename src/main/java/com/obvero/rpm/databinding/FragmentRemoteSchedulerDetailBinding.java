/*
 * Declares typed view handles and bindable values for the remote scheduler detail layout, along
 * with factory methods that create a binding for it. Three of the handles are binding objects for
 * the daily, weekly and monthly repeat sections. The values live in protected fields that a
 * concrete subclass fills through the abstract setters, and the getters here only read them back.
 * The inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which inflate or bind R.layout.fragment_remote_scheduler_detail.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Abstract: the setter bodies and the view updates live in a subclass, whose instance is returned
 * by the inflate and bind factories.
 */
public abstract class FragmentRemoteSchedulerDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llAlarmControl;

  @NonNull
  public final LayoutRemoteRepeatDailyBinding llRepeatDaily;

  @NonNull
  public final LinearLayout llRepeatLayout;

  @NonNull
  public final LayoutRemoteRepeatMonthlyBinding llRepeatMonthly;

  @NonNull
  public final LayoutRemoteRepeatWeeklyBinding llRepeatWeekly;

  @Bindable
  protected String mDate;

  @Bindable
  protected Boolean mIsAlarmEnable;

  @Bindable
  protected Boolean mIsEditMode;

  @Bindable
  protected String mNote;

  @Bindable
  protected String mReminder;

  @Bindable
  protected Boolean mShowNote;

  @Bindable
  protected Boolean mShowReminder;

  @Bindable
  protected String mTime;

  @Bindable
  protected String mTitle;

  /**
   * The five view handles are assigned once here; they are final and marked non-null, so the
   * caller must supply each one.
   */
  protected FragmentRemoteSchedulerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llAlarmControl,
      LayoutRemoteRepeatDailyBinding llRepeatDaily, LinearLayout llRepeatLayout,
      LayoutRemoteRepeatMonthlyBinding llRepeatMonthly,
      LayoutRemoteRepeatWeeklyBinding llRepeatWeekly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlarmControl = llAlarmControl;
    this.llRepeatDaily = llRepeatDaily;
    this.llRepeatLayout = llRepeatLayout;
    this.llRepeatMonthly = llRepeatMonthly;
    this.llRepeatWeekly = llRepeatWeekly;
  }

  public abstract void setDate(@Nullable String date);

  public abstract void setIsAlarmEnable(@Nullable Boolean isAlarmEnable);

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  public abstract void setNote(@Nullable String note);

  public abstract void setReminder(@Nullable String reminder);

  public abstract void setShowNote(@Nullable Boolean showNote);

  public abstract void setShowReminder(@Nullable Boolean showReminder);

  public abstract void setTime(@Nullable String time);

  public abstract void setTitle(@Nullable String title);

  /**
   * Each getter returns whatever the subclass setter stored in the field; before any setter runs
   * it returns null.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getTime() {
    return mTime;
  }

  @Nullable
  public String getReminder() {
    return mReminder;
  }

  @Nullable
  public String getDate() {
    return mDate;
  }

  @Nullable
  public Boolean getShowReminder() {
    return mShowReminder;
  }

  @Nullable
  public String getNote() {
    return mNote;
  }

  @Nullable
  public Boolean getShowNote() {
    return mShowNote;
  }

  @Nullable
  public Boolean getIsEditMode() {
    return mIsEditMode;
  }

  @Nullable
  public Boolean getIsAlarmEnable() {
    return mIsAlarmEnable;
  }

  /**
   * Passes root and attachToRoot to the inflater unchanged; root may be null, which leaves the new
   * view without a parent.
   */
  @NonNull
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteSchedulerDetailBinding>inflateInternal(inflater, R.layout.fragment_remote_scheduler_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteSchedulerDetailBinding>inflateInternal(inflater, R.layout.fragment_remote_scheduler_detail, null, false, component);
  }

  /**
   * Works on a view already inflated from fragment_remote_scheduler_detail instead of inflating a
   * new one.
   */
  public static FragmentRemoteSchedulerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoteSchedulerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemoteSchedulerDetailBinding)bind(component, view, R.layout.fragment_remote_scheduler_detail);
  }
}
