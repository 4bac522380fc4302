/*
 * Binds a layout of eight row containers to a ProfileViewModel. The fingerprint-setup row is
 * visible only while the view model's isFingerSupport LiveData holds true. The new-version and
 * peripheral-setting rows are visible only while isHubProduct returns true. setVm, invalidateAll
 * and LiveData updates set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and reapplies only the visibilities they affect. The
 * constructor maps the views, clears their tags and calls invalidateAll, so the first rebind
 * applies every visibility.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

public class FragmentProfileSectionUtilityBindingImpl extends FragmentProfileSectionUtilityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Rows found only by id get binding-array slots 4 to 8; slots 0 to 3 hold the root and the
        // three rows whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.lnlReportLog, 4);
        sViewsWithIds.put(R.id.lnlPermissions, 5);
        sViewsWithIds.put(R.id.lnlTutorial, 6);
        sViewsWithIds.put(R.id.lnlUtilities, 7);
        sViewsWithIds.put(R.id.lnlSaveContact, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileSectionUtilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSectionUtilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observed LiveData, registered under field id 0
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // These views were located through their tags during mapping, so the tags are cleared once
        // the references are held.
        this.lnlFingerPrintSetup.setTag(null);
        this.lnlNewVersion.setTag(null);
        this.lnlPeripheralSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, which lies inside both masks 0x7 and 0x6, so the first pass
        // computes both groups of visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because the invalidate-all bit
                // already forces every dependent update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings here, so any set dirty bit is the only source of
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 46 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls in both masks 0x7 and 0x6, so a new view model recomputes the
            // fingerprint row and the two hub rows alike.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsFingerSupport((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Bit 0x1 is inside 0x7 but outside 0x6, so
     * only the fingerprint row is recomputed. Returning true reports the change as relevant so a
     * rebind is scheduled.
     */
    private boolean onChangeVmIsFingerSupport(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFingerSupport, int fieldId) {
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
            // The bits are copied and reset inside the lock, so any bit set by another thread
            // during this pass stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsHubProduct = false;
        com.obvero.rpm.ui.profile.ProfileViewModel vm = mVm;
        java.lang.Boolean vmIsFingerSupportGetValue = null;
        boolean androidxLifecycleMutableLiveDataBooleanVmIsFingerSupportGetValue = false;
        int vmIsFingerSupportViewVisibleViewGone = 0;
        int vmIsHubProductViewGoneViewVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFingerSupport = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // isHubProduct is an ordinary method call, not an observed value, so it is reread only
            // when the view model changes or everything is invalidated (mask 0x6), never on a
            // LiveData update.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read vm.isHubProduct
                    vmIsHubProduct = vm != null ? vm.isHubProduct() : false;
                if((dirtyFlags & 0x6L) != 0) {
                    if(vmIsHubProduct) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read vm.isHubProduct ? View.VISIBLE : View.GONE
                    vmIsHubProductViewGoneViewVisible = ((vmIsHubProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // With a null view model, vmIsFingerSupport stays null and the row falls back to GONE
            // below.
            if (vm != null) {
                // read vm.isFingerSupport
                vmIsFingerSupport = vm.isFingerSupport();
            }
            // Registering the current LiveData under id 0 replaces whatever was observed before,
            // so after setVm only the new view model's LiveData drives onFieldChange.
            updateLiveDataRegistration(0, vmIsFingerSupport);


            if (vmIsFingerSupport != null) {
                // read vm.isFingerSupport.getValue()
                vmIsFingerSupportGetValue = vmIsFingerSupport.getValue();
            }


            // read safeUnbox(vm.isFingerSupport.getValue())
            androidxLifecycleMutableLiveDataBooleanVmIsFingerSupportGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFingerSupportGetValue);
            // safeUnbox turns a null Boolean into false. For example, a LiveData holding null
            // gives false and therefore View.GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxLifecycleMutableLiveDataBooleanVmIsFingerSupportGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(vm.isFingerSupport.getValue()) ? View.VISIBLE : View.GONE
                vmIsFingerSupportViewVisibleViewGone = ((androidxLifecycleMutableLiveDataBooleanVmIsFingerSupportGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: the LiveData changes to true, leaving dirty bits of 0x1. The fingerprint row
        // becomes VISIBLE, while the hub rows below are skipped because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {

            this.lnlFingerPrintSetup.setVisibility(vmIsFingerSupportViewVisibleViewGone);
        }
        // The new-version and peripheral-setting rows share one computed value, so they are always
        // shown or hidden together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.lnlNewVersion.setVisibility(vmIsHubProductViewGoneViewVisible);
            this.lnlPeripheralSetting.setVisibility(vmIsHubProductViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.isFingerSupport
        0x2L: vm
        0x4L: invalidate all
        0x8L / 0x10L: vm.isHubProduct false / true
        0x20L / 0x40L: vm.isFingerSupport value false / true
    flag mapping end*/
}
