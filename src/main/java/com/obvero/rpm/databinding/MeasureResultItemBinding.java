/*
 * Holds the name, value and unit text views of one result row as final public fields. The
 * generated subclass passes them in from the views it mapped.
 */
package com.obvero.rpm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for measure_result_item. It exposes the name, value and unit of one result row.
 */
public abstract class MeasureResultItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResultName;

  @NonNull
  public final TextView tvResultValue;

  @NonNull
  public final TextView tvResultUnit;

  /**
   * The three views arrive in the order the subclass reads them from slots 1 to 3.
   */
  protected MeasureResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvResultName, TextView tvResultValue, TextView tvResultUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResultName = tvResultName;
    this.tvResultValue = tvResultValue;
    this.tvResultUnit = tvResultUnit;
  }
}
