/*
 * Binds the add-BYOD-device fragment layout to an AddBYODDeviceViewModel, keeping the save
 * button's enabled state and the progress bar's visibility in step with the view model's
 * saveEnable and loading LiveData. Setting the view model, invalidating or a LiveData change each
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the instance lock and re-reads only the values whose bits are set. The two LiveData
 * are observed through local field slots 0 and 1, which onFieldChange maps back to dirty bits.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public class FragmentAddByodDeviceBindingImpl extends FragmentAddByodDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout ids to slots in the bindings array for views with no binding expression;
        // slots 0 to 2, used for the root, btnSave and loading, are not listed here.
        sViewsWithIds.put(R.id.tvDeviceNameLabel, 3);
        sViewsWithIds.put(R.id.inputHolder, 4);
        sViewsWithIds.put(R.id.inputDeviceName, 5);
        sViewsWithIds.put(R.id.tvSupportVitalSigns, 6);
        sViewsWithIds.put(R.id.byodDeviceRyc, 7);
        sViewsWithIds.put(R.id.btnArea, 8);
        sViewsWithIds.put(R.id.btnClose, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAddByodDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, and the array filled by mapBindings goes to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddByodDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one slot each for saveEnable and loading.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.btnSave.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no view model set, both values unbox to false, so the
        // button starts disabled and the progress bar starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone is enough because both masks used in
                // executeBindings, 0xd and 0xe, include it, so every value is recomputed.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only variable id 46 is accepted, and the cast throws ClassCastException for another
        // type; any other id returns false and changes no state.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so a new view model re-reads both LiveData and
            // moves both observers onto it.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 46 that setVariable accepts.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData in local slot 0 or 1 emits; returning true reports that
        // a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSaveEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSaveEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSaveEnable, int fieldId) {
        // Only fieldId 0 marks the save button dirty; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view is touched, so a change that
        // arrives during binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmLoadingGetValue = null;
        int vmLoadingViewLOADINGViewGONE = 0;
        java.lang.Boolean vmSaveEnableGetValue = null;
        boolean vmLoadingValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSaveEnable = null;
        boolean vmSaveEnableValue = false;
        com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;

        // Example: a loading-only change leaves dirtyFlags at 0x2; 0x2 & 0xd is 0, so the save
        // block is skipped, while 0x2 & 0xe is nonzero, so only the progress bar is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.saveEnable
                    vmSaveEnable = vm.getSaveEnable();
                }
                // Runs even when vm is null, passing null so that no observer stays on a previous
                // view model's saveEnable.
                updateLiveDataRegistration(0, vmSaveEnable);


                // A null LiveData or a null value both leave vmSaveEnableGetValue null, which
                // safeUnbox turns into false, disabling the button.
                if (vmSaveEnable != null) {
                    // read vm.saveEnable.getValue()
                    vmSaveEnableGetValue = vmSaveEnable.getValue();
                }


                // read safeUnbox(vm.saveEnable.getValue())
                vmSaveEnableValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSaveEnableGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    // Same re-registration as slot 0, here for loading in slot 1.
                    updateLiveDataRegistration(1, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.getValue()
                        vmLoadingGetValue = vmLoading.getValue();
                    }


                    // read safeUnbox(vm.loading.getValue())
                    vmLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmLoadingValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read vm.loading.getValue() ? View.VISIBLE : View.GONE
                    vmLoadingViewLOADINGViewGONE = ((vmLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view writes use the same masks as the reads above, so a view is only touched when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.btnSave.setEnabled(vmSaveEnableValue);
        }
        // loading true gives VISIBLE; false or null gives GONE, removing the progress bar from
        // layout.
        if ((dirtyFlags & 0xeL) != 0) {
            this.loading.setVisibility(vmLoadingViewLOADINGViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.saveEnable
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.loading ? View.VISIBLE : View.GONE
        flag 5 (0x20L): vm.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
