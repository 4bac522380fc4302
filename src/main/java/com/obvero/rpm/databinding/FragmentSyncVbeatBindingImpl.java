/*
 * Wires the fragment_sync_vbeat views to SyncVBeatViewModel. setVm, or setVariable with id 46,
 * stores the model, sets bit 0x1 and asks for a rebind. executeBindings then writes the model's
 * status text to tvProgressStatus and makes pbLoading visible only while loading is true. The
 * status and loading LiveData are registered in local slots 0 and 1, and any change from them sets
 * bit 0x2 through onFieldChange. The dirty flags are guarded by the instance lock in every method
 * that touches them.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Slot 0 is the root; slots 1 to 4 are the views with ids, in layout order.
 */
public class FragmentSyncVbeatBindingImpl extends FragmentSyncVbeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its index in the array that mapBindings fills.
        sViewsWithIds.put(R.id.deviceView, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.tvProgressStatus, 3);
        sViewsWithIds.put(R.id.rcvEcgs, 4);
    }

    public FragmentSyncVbeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSyncVbeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 2 matches the two LiveData slots that executeBindings registers.
        super(bindingComponent, root, 2
            , (com.obvero.rpm.widgets.HealthDeviceWidget) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that lookups on the same view return this instance.
        setRootTag(root);
        // Schedules a first pass, so the status is empty and the bar hidden even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the all-ones initial value becomes the single 0x2 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 46 is the id this binding uses for vm, matching notifyPropertyChanged. Other ids return
        // false.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is set before the notification and rebind request, so the coming pass sees
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // A change in either LiveData sets bit 0x2 regardless of slot. Returning true lets the
            // base class schedule a rebind.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing under the lock means changes during the pass set new
            // bits and cause another pass.
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel vm = mVm;
        String status = null;
        Boolean loading = null;
        if (vm != null) {
            // Registration comes before the read, so the slot observes the LiveData whose value is
            // shown. Swapping models moves the slot to the new LiveData.
            updateLiveDataRegistration(0, vm.getStatus());
            status = vm.getStatus().getValue();
            updateLiveDataRegistration(1, vm.getLoading());
            loading = vm.getLoading().getValue();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressStatus, status);
        // A null loading value, whether from no model or no value yet, fails Boolean.TRUE.equals
        // and gives GONE; only true gives VISIBLE.
        this.pbLoading.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
