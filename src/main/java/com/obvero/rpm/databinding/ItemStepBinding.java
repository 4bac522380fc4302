package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_step. The layout is one text view and exposes no views by id.
 */
public abstract class ItemStepBinding extends ViewDataBinding {
  protected ItemStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
