/*
 * Declares typed handles for a button, two progress bars and a list in the
 * fragment_reminder_advance layout, with static factories that inflate or bind it. There is no
 * model variable, so the binding only gives direct access to views that callers drive themselves.
 * Each factory hands this layout id to ViewDataBinding and casts what comes back. The constructor
 * stores the four views it receives.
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
 * Data-binding base for fragment_reminder_advance; FragmentReminderAdvanceBindingImpl fills the views and writes the variables.
 */
public abstract class FragmentReminderAdvanceBinding extends ViewDataBinding {
  /**
   * The four views are public and final. No model feeds them, so their state, adapter and click
   * handling come from the code holding the binding.
   */
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.ProgressBar loadingBar;

  @NonNull
  public final android.widget.ProgressBar loadingMoreBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcReminders;

  /**
   * The views are already located. The local field count goes to ViewDataBinding to size its
   * observer slots, and the concrete binding passes zero.
   */
  protected FragmentReminderAdvanceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAdd, android.widget.ProgressBar loadingBar, android.widget.ProgressBar loadingMoreBar, androidx.recyclerview.widget.RecyclerView rcReminders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.loadingBar = loadingBar;
    this.loadingMoreBar = loadingMoreBar;
    this.rcReminders = rcReminders;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only lends layout params.
   */
  @NonNull
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and creates its binding together.
   */
  @NonNull
  @Deprecated
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderAdvanceBinding>inflateInternal(inflater, R.layout.fragment_reminder_advance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the root.
   */
  @NonNull
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderAdvanceBinding>inflateInternal(inflater, R.layout.fragment_reminder_advance, null, false, component);
  }

  /**
   * The cast requires a view inflated from fragment_reminder_advance.
   */
  public static FragmentReminderAdvanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReminderAdvanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReminderAdvanceBinding)bind(component, view, R.layout.fragment_reminder_advance);
  }
}
