/*
 * Declares the data-binding base for item_choice_dmp: an icon, the root layout, a name TextView
 * and one bindable String title. The subclass stores the title and shows it in tvDmpName. Every
 * inflate and bind overload goes through ViewDataBinding with this layout id, and the shorter ones
 * use DataBindingUtil's default component.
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
 * Data-binding base for item_choice_dmp; ItemChoiceDmpBindingImpl fills the views and writes the variables.
 */
public abstract class ItemChoiceDmpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imvDmpIcon;

  /**
   * The layout root, taken from binding slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout parentLayout;

  @NonNull
  public final android.widget.TextView tvDmpName;

  /**
   * Last title set; null until setTitle is called.
   */
  @Bindable
  protected java.lang.String mTitle;

  protected ItemChoiceDmpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imvDmpIcon, android.widget.LinearLayout parentLayout, android.widget.TextView tvDmpName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvDmpIcon = imvDmpIcon;
    this.parentLayout = parentLayout;
    this.tvDmpName = tvDmpName;
  }

  /**
   * An implementation must store the title and schedule a rebind; it is not written to the view
   * right away.
   */
  public abstract void setTitle(@Nullable java.lang.String title);

  /**
   * Returns the stored value; the text in tvDmpName is not read.
   */
  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because item_choice_dmp maps to a subclass of this type.
    return ViewDataBinding.<ItemChoiceDmpBinding>inflateInternal(inflater, R.layout.item_choice_dmp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChoiceDmpBinding>inflateInternal(inflater, R.layout.item_choice_dmp, null, false, component);
  }

  /**
   * The view must be the root of item_choice_dmp.
   */
  public static ItemChoiceDmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoiceDmpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChoiceDmpBinding)bind(component, view, R.layout.item_choice_dmp);
  }
}
