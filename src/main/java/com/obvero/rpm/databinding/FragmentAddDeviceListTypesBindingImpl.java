/*
 * Implements the list-types binding with a single computed value: btnAddDexcom is shown or hidden
 * according to the static DeviceHelper.isProdProduct(). No LiveData or observable is tracked, so
 * executeBindings recomputes only after the 0x2 bit set by invalidateAll, which the constructor
 * calls once. setHelper only stores the helper and marks nothing dirty, so changing it does not
 * re-evaluate the button's visibility.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;
import com.obvero.rpm.helper.DeviceHelper;

public class FragmentAddDeviceListTypesBindingImpl extends FragmentAddDeviceListTypesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions; slot 0 (the root LinearLayout) and slot 1
        // (btnAddDexcom) are not listed and are the ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.btnAddByod, 2);
        sViewsWithIds.put(R.id.btnScanAll, 3);
        sViewsWithIds.put(R.id.nearByLabel, 4);
        sViewsWithIds.put(R.id.nearByLabelText, 5);
        sViewsWithIds.put(R.id.rv_device_types, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddDeviceListTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddDeviceListTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.btnAddDexcom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests, so this forces the visibility to be
                // recomputed.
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
        // Id 15 is the only variable accepted; any other id returns false.
        if (15 == variableId) {
            setHelper((com.obvero.rpm.helper.DeviceHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelper(@Nullable com.obvero.rpm.helper.DeviceHelper Helper) {
        // Stores the helper only; no dirty bit or rebind follows, since the expression below calls
        // a static method instead of reading this instance.
        this.mHelper = Helper;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so bits set while binding runs wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int helperGetVisibility = 0;

        if ((dirtyFlags & 0x2L) != 0) {

                // read com.obvero.rpm.helper.DeviceHelper.isProdProduct()
                boolean prodProduct = DeviceHelper.isProdProduct();
            if((dirtyFlags & 0x2L) != 0) {
                if(prodProduct) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: isProdProduct() true gives VISIBLE; false gives GONE, which removes the
                // button from layout.
                helperGetVisibility = ((prodProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAddDexcom.setVisibility(helperGetVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helper
        flag 1 (0x2L): null
        flag 2 (0x4L): com.obvero.rpm.helper.DeviceHelper.isProdProduct() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): com.obvero.rpm.helper.DeviceHelper.isProdProduct() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
