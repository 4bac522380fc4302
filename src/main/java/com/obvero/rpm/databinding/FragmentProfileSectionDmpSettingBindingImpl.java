/*
 * Pushes two values from the profile view model into the layout: the voice-over switch's checked
 * state, read from a LiveData, and the phone line row's visibility, read from a plain boolean.
 * setVm and LiveData updates set bits in mDirtyFlags and ask for a rebind. executeBindings then
 * clears the flags and recomputes both views from the current model. The LiveData is registered
 * again as local field 0 on each pass, and onFieldChange picks up its updates.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Binding of fragment_profile_section_dmp_setting: the voice-over switch shows vm.voiceOverEnabled
 * (observed, local field 0); the phone line row shows where vm.isSupportPhoneLine.
 */
public class FragmentProfileSectionDmpSettingBindingImpl extends FragmentProfileSectionDmpSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are slots in the array that mapBindings fills, and slot 0 is the root. The
        // private constructor casts slots 1 to 3 to the matching views, so these numbers and those
        // casts must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swEnableVoiceOver, 1);
        sViewsWithIds.put(R.id.lnlFetchDmpContainer, 2);
        sViewsWithIds.put(R.id.lnlSetUpPhoneLine, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileSectionDmpSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSectionDmpSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no model set, which leaves the switch unchecked and the
        // row GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings true. executeBindings does not test
            // which bit is set, so 0x2 and 0x1 both lead to a full pass.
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
        // Only variable id 46 stores the model. Any other id returns false and changes nothing.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change at once. The views change only on the
        // scheduled pass.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only updates from local field 0 with field id BR._all mark the binding dirty. Anything
        // else returns false.
        if (localFieldId != 0 || fieldId != com.obvero.rpm.BR._all) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the model is read. A change that lands during the pass
            // sets them again and causes another pass.
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.profile.ProfileViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmVoiceOverEnabled = vm != null ? vm.getVoiceOverEnabled() : null;
        // Registering on each pass moves the observer to the current model's LiveData, or to none
        // when the model is null.
        updateLiveDataRegistration(0, vmVoiceOverEnabled);
        // A null model, a null LiveData or a null value all unbox to false, so the switch shows
        // unchecked.
        this.swEnableVoiceOver.setChecked(safeUnbox(vmVoiceOverEnabled != null ? vmVoiceOverEnabled.getValue() : null));
        // isSupportPhoneLine is read, not observed. For example, if it flips from false to true,
        // the row stays GONE until some other change causes a pass.
        this.lnlSetUpPhoneLine.setVisibility(vm != null && vm.isSupportPhoneLine() ? View.VISIBLE : View.GONE);
    }
    /**
     * Every bit starts set. The constructor's invalidateAll then overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
