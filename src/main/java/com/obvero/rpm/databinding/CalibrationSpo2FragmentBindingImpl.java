/*
 * Resolves the views of calibration_spo2_fragment by slot and keeps the view model, but nothing in
 * the layout reads that model. Bit 0x1 is raised by setViewModel and bit 0x2 by invalidateAll.
 * executeBindings only clears the bits, so a pass changes no view.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Binds calibration_spo2_fragment: every view is looked up by id; the layout holds no binding expressions, so
 * setting a variable only stores it.
 */
public class CalibrationSpo2FragmentBindingImpl extends CalibrationSpo2FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 must match the indexes the private constructor reads. Slot 0 is the root
        // LinearLayout, giving mapBindings a size of 8.
        sViewsWithIds.put(R.id.btnAdd, 1);
        sViewsWithIds.put(R.id.btnSubmit, 2);
        sViewsWithIds.put(R.id.edtBpDia, 3);
        sViewsWithIds.put(R.id.edtBpSys, 4);
        sViewsWithIds.put(R.id.rcvCalibration, 5);
        sViewsWithIds.put(R.id.tvBpMin, 6);
        sViewsWithIds.put(R.id.validateMsg, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CalibrationSpo2FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CalibrationSpo2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, even though the model bit is what setViewModel raises; either
                // bit alone marks the binding pending.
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
        // Only variable id 45 is handled. The cast throws ClassCastException for a value of
        // another type.
        if (45 == variableId) {
            setViewModel((com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flags are raised under the same lock executeBindings uses to clear them, so a
            // pending change is not dropped between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        // Schedules a pass; the pass itself only resets the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the flags, so the pass just clears them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
