/*
 * Two dirty bits drive this binding. Bit 0x1 marks a newly set view model, bit 0x2 marks that the
 * text watchers still need installing, and invalidateAll sets both. executeBindings takes and
 * clears the flags under the lock, then pushes systolic and diastolic from the model into the
 * EditTexts. On a pass with bit 0x2 it also attaches watchers whose listeners copy typed text
 * back. Views are resolved once in the constructor from the id-to-slot map.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Binds calibration_fragment: every view is looked up by id; the two pressure fields are bound both
 * ways to viewModel.systolic and viewModel.diastolic (the view model checks each value as it is set).
 */
public class CalibrationFragmentBindingImpl extends CalibrationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the private constructor reads from bindings. Slot
        // 0 is the root LinearLayout, so mapBindings gets a size of 11.
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btnSubmit, 2);
        sViewsWithIds.put(R.id.edtBpDia, 3);
        sViewsWithIds.put(R.id.edtBpSys, 4);
        sViewsWithIds.put(R.id.rcvColors, 5);
        sViewsWithIds.put(R.id.rdoLeft, 6);
        sViewsWithIds.put(R.id.rdoRight, 7);
        sViewsWithIds.put(R.id.rdoWearPosition, 8);
        sViewsWithIds.put(R.id.tvFillBy, 9);
        sViewsWithIds.put(R.id.validateMsg, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reads mViewModel at the moment the text changes, so a model set later still receives edits.
     * While no model is set, typed text reaches nothing.
     */
    private androidx.databinding.InverseBindingListener edtBpSysandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // two-way: the text of edtBpSys goes to viewModel.systolic
            com.obvero.rpm.ui.watch_calibration.CalibrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSystolic(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBpSys));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtBpDiaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // two-way: the text of edtBpDia goes to viewModel.diastolic
            com.obvero.rpm.ui.watch_calibration.CalibrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDiastolic(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBpDia));
            }
        }
    };

    public CalibrationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CalibrationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets both bits, so the first executeBindings installs the watchers as well as any model
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 is 0x1 | 0x2: refresh the text from the model and install the watchers.
                mDirtyFlags = 0x3L;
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
        // Only variable id 45 is accepted. A value of another type throws ClassCastException on
        // the cast.
        if (45 == variableId) {
            setViewModel((com.obvero.rpm.ui.watch_calibration.CalibrationViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.watch_calibration.CalibrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so a new model refreshes the text without installing the watchers
            // again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first. requestRebind then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a flag raised by another thread
            // during this pass is kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.watch_calibration.CalibrationViewModel viewModel = mViewModel;
        // With a null model the fields keep their current text. After setViewModel(vm), flags are
        // 0x1 and only the two setText calls run. Right after construction, flags are 0x3 and the
        // watchers are added as well.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // On a pass that also carries bit 0x2, the text is written before the watchers are
            // attached. On later passes the watchers are already in place, so a text change made
            // here also reaches the model setters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBpSys, viewModel.getSystolic());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBpDia, viewModel.getDiastolic());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the InverseBindingListener is passed; the before, on and after callbacks stay
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBpSys, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBpSysandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBpDia, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBpDiaandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
