/*
 * Builds the layout_measure_spirometer binding from one mapBindings pass, passing four widgets to
 * the base class and keeping the LinearLayout root. Setting vm or calling invalidateAll marks
 * mDirtyFlags and schedules a rebind. The rebind itself touches no view and just resets the flags,
 * so the binding gives view access and a stored view model.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Binds layout_measure_spirometer: every view is looked up by id; the layout holds no binding expressions, so
 * setting a variable only stores it.
 */
public class LayoutMeasureSpirometerBindingImpl extends LayoutMeasureSpirometerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 4, which the private constructor casts in the same order; the
        // array size 5 leaves slot 0 for the root.
        sViewsWithIds.put(R.id.button_groups, 1);
        sViewsWithIds.put(R.id.measureDataRcv, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.tvDeviceStatus, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMeasureSpirometerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMeasureSpirometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obvero.rpm.widgets.MeasureButtonWidget) bindings[1]
            , (com.obvero.rpm.widgets.MeasureResultWidget) bindings[2]
            , (com.obvero.rpm.widgets.ProgressFreezeWidget) bindings[3]
            , (com.obvero.rpm.widgets.StatusWidget) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, this binding is stored on it so
        // DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit remains, so the first executeBindings after
                // construction sees 0x2 and clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Same id 46 that setVm sends to notifyPropertyChanged; unmatched ids return false, and a
        // value of the wrong type fails the cast.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock shared with setVm and invalidateAll; hasPendingBindings reads
            // false right after.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
