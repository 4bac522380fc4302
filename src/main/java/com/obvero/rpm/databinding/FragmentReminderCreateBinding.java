/*
 * Holds typed references to the views of the reminder-create layout and five bindable values
 * (three Booleans and two Strings), and offers static factories that inflate or bind that layout.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_reminder_create, so the object returned is whatever subclass the data-binding
 * library maps to that layout id. The view fields are final and set once in the constructor. The
 * m-prefixed values are read back by plain getters, while writing them goes through abstract
 * setters whose bodies live in a subclass.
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
 * Data-binding base for fragment_reminder_create; FragmentReminderCreateBindingImpl fills the views and writes the variables.
 */
public abstract class FragmentReminderCreateBinding extends ViewDataBinding {
  /**
   * btnDay0 through btnDay6 are seven separate TextView fields. Their order matches the
   * constructor's argument order, so swapping two arguments would silently swap the views.
   */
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
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.Button btnSave;

  /**
   * edtHh and edtMm are the editable fields. tvHh and tvMm further down are different TextView
   * fields, not the same views.
   */
  @NonNull
  public final android.widget.EditText edtHh;

  @NonNull
  public final android.widget.EditText edtMm;

  @NonNull
  public final android.widget.EditText forDmpValue;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llAlarmControl;

  @NonNull
  public final android.widget.LinearLayout llRepeatWeekly;

  @NonNull
  public final android.widget.EditText note;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swRepeat;

  @NonNull
  public final android.widget.TextView tvCenter;

  @NonNull
  public final android.widget.TextView tvHh;

  @NonNull
  public final android.widget.TextView tvMm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWarningInfo;

  /**
   * Boxed Booleans, so each can be null until a setter writes it. Readers of the getters must
   * handle null as well as true and false.
   */
  @Bindable
  protected java.lang.Boolean mIsEditMode;

  @Bindable
  protected java.lang.Boolean mIsAlarmEnable;

  @Bindable
  protected java.lang.Boolean mCanRemindControl;

  /**
   * mMessage and mSource follow the same rule: null until set.
   */
  @Bindable
  protected java.lang.String mMessage;

  @Bindable
  protected java.lang.String mSource;

  /**
   * Each view argument lands in the field of the same name. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields, so it must match what the
   * subclass registers.
   */
  protected FragmentReminderCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDay0, android.widget.TextView btnDay1, android.widget.TextView btnDay2, android.widget.TextView btnDay3, android.widget.TextView btnDay4, android.widget.TextView btnDay5, android.widget.TextView btnDay6, android.widget.Button btnDelete, android.widget.Button btnSave, android.widget.EditText edtHh, android.widget.EditText edtMm, android.widget.EditText forDmpValue, androidx.appcompat.widget.LinearLayoutCompat llAlarmControl, android.widget.LinearLayout llRepeatWeekly, android.widget.EditText note, androidx.appcompat.widget.SwitchCompat swRepeat, android.widget.TextView tvCenter, android.widget.TextView tvHh, android.widget.TextView tvMm, androidx.appcompat.widget.AppCompatTextView tvWarningInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDay0 = btnDay0;
    this.btnDay1 = btnDay1;
    this.btnDay2 = btnDay2;
    this.btnDay3 = btnDay3;
    this.btnDay4 = btnDay4;
    this.btnDay5 = btnDay5;
    this.btnDay6 = btnDay6;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.edtHh = edtHh;
    this.edtMm = edtMm;
    this.forDmpValue = forDmpValue;
    this.llAlarmControl = llAlarmControl;
    this.llRepeatWeekly = llRepeatWeekly;
    this.note = note;
    this.swRepeat = swRepeat;
    this.tvCenter = tvCenter;
    this.tvHh = tvHh;
    this.tvMm = tvMm;
    this.tvWarningInfo = tvWarningInfo;
  }

  /**
   * Abstract, so the bookkeeping after a write is up to the subclass. The getter below returns
   * mIsEditMode as it stands, which is null if nothing has written it.
   */
  public abstract void setIsEditMode(@Nullable java.lang.Boolean isEditMode);

  @Nullable
  public java.lang.Boolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setIsAlarmEnable(@Nullable java.lang.Boolean isAlarmEnable);

  @Nullable
  public java.lang.Boolean getIsAlarmEnable() {
    return mIsAlarmEnable;
  }

  public abstract void setCanRemindControl(@Nullable java.lang.Boolean canRemindControl);

  @Nullable
  public java.lang.Boolean getCanRemindControl() {
    return mCanRemindControl;
  }

  public abstract void setMessage(@Nullable java.lang.String message);

  @Nullable
  public java.lang.String getMessage() {
    return mMessage;
  }

  public abstract void setSource(@Nullable java.lang.String source);

  @Nullable
  public java.lang.String getSource() {
    return mSource;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout params.
   */
  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderCreateBinding>inflateInternal(inflater, R.layout.fragment_reminder_create, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the result is a detached tree.
   */
  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderCreateBinding>inflateInternal(inflater, R.layout.fragment_reminder_create, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The layout id is fixed, so a view from any
   * other layout does not fit here.
   */
  public static FragmentReminderCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReminderCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a plain ViewDataBinding. The cast narrows it, relying on the layout id to pick
    // this type's subclass.
    return (FragmentReminderCreateBinding)bind(component, view, R.layout.fragment_reminder_create);
  }
}
