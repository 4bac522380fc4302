/*
 * Resolves fragment_phone_line_setup into thirteen slots, the root plus twelve id-carrying views,
 * and passes slots 1 to 12 to the base class in that class's parameter order. One variable, the
 * view model set through setVm under id 46, is stored and marks the binding dirty. The layout
 * evaluates no expressions, so a rebind only clears the flags. The flags sit in one long guarded
 * by synchronizing on the binding.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Binding of fragment_phone_line_setup. Its views carry no expressions; the variables are only held.
 */
public class FragmentPhoneLineSetupBindingImpl extends FragmentPhoneLineSetupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the views' order in the layout. mapBindings is sized 13 so that slot
        // 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctrRoot, 1);
        sViewsWithIds.put(R.id.cvOverview, 2);
        sViewsWithIds.put(R.id.swEnableWiredConnection, 3);
        sViewsWithIds.put(R.id.tvConnectionStatus, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.kfiPhoneNumber, 6);
        sViewsWithIds.put(R.id.spnConnectionMode, 7);
        sViewsWithIds.put(R.id.cvDevices, 8);
        sViewsWithIds.put(R.id.imbRefresh, 9);
        sViewsWithIds.put(R.id.rcvDevices, 10);
        sViewsWithIds.put(R.id.btnTestConnection, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhoneLineSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneLineSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's parameter order, not the slot order, decides the sequence here. The first
        // argument is the Button from slot 12, the second the Button from slot 11, and the third
        // the LinearLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (com.obvero.kforminput.KFormInput) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root LinearLayout, which is kept here rather than passed to the base.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so the binding is pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending 0x1 from setVm is replaced.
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
        boolean variableSet = true;
        // Only id 46 is recognised, and any other id returns false. The cast throws
        // ClassCastException if the object is not that view model type.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on id 46 hear of the change before the rebind is requested. The request
        // happens even if the same model, or null, is set again.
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
            // Clearing to zero is all a rebind does here. hasPendingBindings then returns false
            // until the next setVm or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at construction until the constructor body's invalidateAll replaces them
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
