/*
 * Shows or hides two rows of the public setting utility section from a PublicSettingViewModel. The
 * finger print setup row follows a LiveData that is registered as local field 0 and so observed.
 * The new version row follows a plain boolean that is read on each pass but not observed. setVm
 * and LiveData updates set dirty bits and request a rebind. executeBindings then clears the bits
 * and recomputes both visibilities from the current model.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Binds the public utility section as the profile one does: the new version row follows
 * vm.isHubProduct, the finger print setup row vm.isFingerSupport (observed, local field 0).
 */
public class FragmentPublicSettingSectionUtilityBindingImpl extends FragmentPublicSettingSectionUtilityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are passed to the base constructor in this order, and slot 0 is the root.
        // Renumbering an id here shifts which view each base field receives.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnlFingerPrintSetup, 1);
        sViewsWithIds.put(R.id.lnlLanguage, 2);
        sViewsWithIds.put(R.id.lnlNewVersion, 3);
        sViewsWithIds.put(R.id.lnlPermissions, 4);
        sViewsWithIds.put(R.id.lnlReportLog, 5);
        sViewsWithIds.put(R.id.lnlSaveContact, 6);
        sViewsWithIds.put(R.id.lnlTutorial, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPublicSettingSectionUtilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 8: the root and seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPublicSettingSectionUtilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the finger support LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs before any model is set, so both rows start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. executeBindings ignores which bit is set.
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
        // Only BR.vm is handled. A null value passes the cast and clears the model. An object of
        // another type throws ClassCastException.
        if (com.obvero.rpm.BR.vm == variableId) {
            setVm((com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified at once. The rows change only on the scheduled
        // pass.
        notifyPropertyChanged(com.obvero.rpm.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only updates from local field 0 with field id BR._all count. Any other pair returns
        // false and changes nothing.
        if (localFieldId != 0 || fieldId != com.obvero.rpm.BR._all) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the model is read, so a change during the pass queues
            // another.
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel vm = mVm;
        // isFingerSupport returns a MutableLiveData, so the row follows its current value, not a
        // fixed flag.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFingerSupport = vm != null ? vm.isFingerSupport() : null;
        // Re-registering moves the observer to the current model's LiveData, or to none when there
        // is no model.
        updateLiveDataRegistration(0, vmIsFingerSupport);
        // A null model, a null LiveData or a null value all yield false.
        boolean fingerSupport = safeUnbox(vmIsFingerSupport != null ? vmIsFingerSupport.getValue() : null);
        // For example, a value of true gives VISIBLE, while false or null gives GONE, so the row
        // takes no space.
        this.lnlFingerPrintSetup.setVisibility(fingerSupport ? View.VISIBLE : View.GONE);
        // isHubProduct is not observed. If it changes, the row updates only when another change
        // causes a pass.
        this.lnlNewVersion.setVisibility(vm != null && vm.isHubProduct() ? View.VISIBLE : View.GONE);
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll replaces that with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
