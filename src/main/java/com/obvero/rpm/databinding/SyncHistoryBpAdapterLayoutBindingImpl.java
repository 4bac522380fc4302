/*
 * Writes one blood-pressure record into the time, pressure and pulse views. setRecord stores the
 * record, sets bit 0x1 under the instance lock, notifies property id 30 and asks for a rebind.
 * invalidateAll instead sets 0x2. executeBindings takes and clears the bits, then formats all
 * three texts from one read of the record when either bit is set. A null record leaves the views
 * as they were.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Slot 0 is the root; slots 1 to 3 are the views with ids, in layout order.
 */
public class SyncHistoryBpAdapterLayoutBindingImpl extends SyncHistoryBpAdapterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the bindings indices cast to TextView in the constructor.
        sViewsWithIds.put(R.id.tvTime, 1);
        sViewsWithIds.put(R.id.tvBloodPressure, 2);
        sViewsWithIds.put(R.id.tvPulse, 3);
    }

    public SyncHistoryBpAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SyncHistoryBpAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts a first full bind; with no record set yet, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment to the refresh bit; executeBindings treats 0x1 and 0x2 the same, so
            // a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 30 is the id setRecord passes to notifyPropertyChanged. Other ids return false. A value
        // of the wrong type fails at the cast.
        if (30 == variableId) {
            setRecord((com.obvero.rpm.devices.device_api.bp.BloodPressureRecord) variable);
            return true;
        }
        return false;
    }

    public void setRecord(@Nullable com.obvero.rpm.devices.device_api.bp.BloodPressureRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a setRecord during this pass sets
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mRecord is read once, so all three texts come from the same record even if setRecord
        // runs meanwhile.
        com.obvero.rpm.devices.device_api.bp.BloodPressureRecord record = mRecord;
        // 0x3 covers both the record bit and the refresh bit. When the record is null, the bits
        // are still cleared and the views keep their previous text.
        if ((dirtyFlags & 0x3L) != 0 && record != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, com.obvero.rpm.helper.LocaleHelper.INSTANCE.getDisplayPairTime(record.getTime()));
            // For systolic 120 and diastolic 80, this shows "120/80 mmHg"; with a pulse of 72, the
            // next line shows "72 bpm".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBloodPressure, record.getSys() + "/" + record.getDia() + " mmHg");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPulse, record.getPul() + " bpm");
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2 before
     * any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
