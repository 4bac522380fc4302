/*
 * Binds the SpO2 measurement layout to a MeasureSPO2ViewModel and pushes the current value of the
 * view model's health-device LiveData into the device widget through
 * BindingAdapterUtils.setHealthDevice. Setting the view model, or a change in the observed
 * LiveData, sets a bit in mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes the widget. The LiveData is
 * watched through local field slot 0, so onFieldChange handles only that slot, and views listed in
 * sViewsWithIds are captured by id but never updated here.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public class LayoutMeasureSpo2BindingImpl extends LayoutMeasureSpo2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 and 1, the root and
        // the device widget, are found through their binding tags instead, which is why
        // mapBindings is given nine slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceStatus, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.cvChartContainer, 5);
        sViewsWithIds.put(R.id.cvChart, 6);
        sViewsWithIds.put(R.id.measureDataRcv, 7);
        sViewsWithIds.put(R.id.button_groups, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMeasureSpo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutMeasureSpo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields and matches the single LiveData slot used
        // by updateLiveDataRegistration(0, ...). Each cast must match the slot order set up in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.obvero.rpm.widgets.MeasureButtonWidget) bindings[8]
            , (com.obvero.rpm.widgets.ECGLineChartWithZoomControl) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.obvero.rpm.widgets.HealthDeviceWidget) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.obvero.rpm.widgets.MeasureResultWidget) bindings[7]
            , (com.obvero.rpm.widgets.ProgressFreezeWidget) bindings[4]
            , (com.obvero.rpm.widgets.StatusWidget) bindings[2]
            );
        // Clears the binding tag that mapBindings used to place the device widget in slot 1;
        // setRootTag below then marks the root with this binding.
        this.deviceView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and replaces the all-ones initial flags with 0x4, so
        // the first pass pushes the current, possibly null, device value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 is enough, because executeBindings tests against mask 0x7 and
                // any one of the three bits refreshes the device widget.
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts only variable id 45; any other id returns false and changes nothing, and a value of
     * the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setViewModel((com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Example: after setViewModel, mDirtyFlags holds 0x2, and 0x2 & 0x7 is nonzero, so the
        // next pass calls viewModel.getHealthDevice() again and moves the slot 0 observation to
        // the returned LiveData.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHealthDevice((androidx.lifecycle.LiveData<com.obvero.rpm.data.local.db.entity.HealthDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHealthDevice(androidx.lifecycle.LiveData<com.obvero.rpm.data.local.db.entity.HealthDevice> ViewModelHealthDevice, int fieldId) {
        // Only fieldId 0 marks the LiveData as changed. Any other id is ignored and returns false,
        // so no rebind is requested from here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelHealthDeviceGetValue = null;
        androidx.lifecycle.LiveData<com.obvero.rpm.data.local.db.entity.HealthDevice> viewModelHealthDevice = null;
        com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.healthDevice
                    viewModelHealthDevice = viewModel.getHealthDevice();
                }
                // Runs even when viewModel is null. Passing null drops the observation of any
                // earlier LiveData in slot 0, and the widget then receives a null device.
                updateLiveDataRegistration(0, viewModelHealthDevice);


                if (viewModelHealthDevice != null) {
                    // read viewModel.healthDevice.getValue()
                    viewModelHealthDeviceGetValue = viewModelHealthDevice.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.obvero.rpm.helper.BindingAdapterUtils.setHealthDevice(this.deviceView, (com.obvero.rpm.data.local.db.entity.HealthDevice) viewModelHealthDeviceGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.healthDevice
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
