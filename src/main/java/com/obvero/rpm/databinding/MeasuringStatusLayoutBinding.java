package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for measuring_status_layout. The layout is one status widget and exposes no views by id.
 */
public abstract class MeasuringStatusLayoutBinding extends ViewDataBinding {
  protected MeasuringStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
