/*
 * Holds the start, stop and next buttons of the measuring screen as final public fields. The
 * generated subclass passes them in from slots 1 to 3 of its mapped views.
 */
package com.obvero.rpm.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for measuring_button_layout. It exposes the start, stop and next buttons.
 */
public abstract class MeasuringButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMeasureStart;

  @NonNull
  public final Button btnMeasureStop;

  @NonNull
  public final Button btnMeasureNext;

  /**
   * The buttons are assigned once here, in the order the subclass passes them.
   */
  protected MeasuringButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnMeasureStart, Button btnMeasureStop, Button btnMeasureNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMeasureStart = btnMeasureStart;
    this.btnMeasureStop = btnMeasureStop;
    this.btnMeasureNext = btnMeasureNext;
  }
}
