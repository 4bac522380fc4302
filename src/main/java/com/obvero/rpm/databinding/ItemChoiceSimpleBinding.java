/*
 * Declares the data-binding base for item_choice_simple, holding the root layout, a unit-name
 * TextView and a selection ImageView with no bindable variables. The static inflate and bind
 * overloads all go through ViewDataBinding with this layout id, the short forms supplying
 * DataBindingUtil's default component.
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

/** Data binding of item_choice_simple (one choice of a list): one field per view with an id. */
public abstract class ItemChoiceSimpleBinding extends ViewDataBinding {
  /**
   * The layout root, binding slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout parentLayout;

  @NonNull
  public final android.widget.TextView tvUnitName;

  @NonNull
  public final android.widget.ImageView imvSelected;

  /**
   * The implementation passes 0 for _localFieldCount, because nothing here is observed.
   */
  protected ItemChoiceSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout parentLayout,
      android.widget.TextView tvUnitName,
      android.widget.ImageView imvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.tvUnitName = tvUnitName;
    this.imvSelected = imvSelected;
  }

  @NonNull
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because item_choice_simple maps to a subclass of this type.
    return ViewDataBinding.<ItemChoiceSimpleBinding>inflateInternal(inflater, R.layout.item_choice_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChoiceSimpleBinding>inflateInternal(inflater, R.layout.item_choice_simple, null, false, component);
  }

  /**
   * The view must be the root of item_choice_simple, because the lookup goes by that layout id.
   */
  public static ItemChoiceSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoiceSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChoiceSimpleBinding)bind(component, view, R.layout.item_choice_simple);
  }
}
