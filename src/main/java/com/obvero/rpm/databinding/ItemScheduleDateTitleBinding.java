/*
 * Declares the data-binding surface for the item_schedule_date_title layout: a public bg
 * LinearLayout plus a bindable title string. Each inflate and bind overload without a component
 * argument forwards to its deprecated twin, passing DataBindingUtil's default component. That twin
 * asks ViewDataBinding to inflate or bind the layout and returns the generated concrete subclass.
 * Subclasses implement setTitle and store the value in mTitle, which getTitle reads back.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public abstract class ItemScheduleDateTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bg;

  /**
   * Written by the subclass setter and returned as stored by getTitle, so it stays null until
   * setTitle is first called.
   */
  @Bindable
  protected String mTitle;

  protected ItemScheduleDateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the text view
   * picks it up on the next binding pass.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleDateTitleBinding>inflateInternal(inflater, R.layout.item_schedule_date_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleDateTitleBinding>inflateInternal(inflater, R.layout.item_schedule_date_title, null, false, component);
  }

  public static ItemScheduleDateTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleDateTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data-binding library which generated binding to create; the cast
    // assumes the view was inflated from this layout.
    return (ItemScheduleDateTitleBinding)bind(component, view, R.layout.item_schedule_date_title);
  }
}
