/*
 * Concrete binding for the band reading row. It maps the root and two text views into slots and
 * tracks three dirty bits: one for each variable and one for a full refresh. Each setter stores
 * its value, ORs its bit into mDirtyFlags under the monitor, raises the property change and
 * requests a rebind, so several setter calls made before the rebind runs fold into one pass.
 * executeBindings takes the flag word and clears it in one locked step.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Slot 0 is the root; slots 1 to 2 are the views with ids, in layout order.
 */
public class ItemHistoryE80BindingImpl extends ItemHistoryE80Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 1);
        // Slot 2 holds tvValues; the casts in the private constructor rely on this numbering.
        sViewsWithIds.put(R.id.tvValues, 2);
    }

    public ItemHistoryE80BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHistoryE80BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so that binding the view again returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is bit 2, the full-refresh bit; bits 0 and 1 belong to recordData and
            // localizedUnit.
            mDirtyFlags = 0x4L;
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
        // Variable id 31 goes to setRecordData and 21 goes to setLocalizedUnit, as the flag
        // mapping below lists. A value of the wrong type makes the cast throw ClassCastException,
        // and an unknown id returns false so the caller knows this layout lacks that variable.
        if (31 == variableId) {
            setRecordData((com.obvero.omh.schema.PatientLog) variable);
            return true;
        }
        if (21 == variableId) {
            setLocalizedUnit((com.obvero.rpm.helper.units.LocalizedUnit) variable);
            return true;
        }
        return false;
    }

    public void setRecordData(@Nullable com.obvero.omh.schema.PatientLog RecordData) {
        // The field is written before the flag is raised, so a rebind that sees 0x1 reads the new
        // record.
        this.mRecordData = RecordData;
        synchronized(this) {
            // ORing keeps any bit that another setter raised before the rebind ran.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new value before the rebind is queued.
        notifyPropertyChanged(31);
        // Only schedules the rebind, so setting both variables in a row still leads to one pass.
        super.requestRebind();
    }

    public void setLocalizedUnit(@Nullable com.obvero.rpm.helper.units.LocalizedUnit LocalizedUnit) {
        this.mLocalizedUnit = LocalizedUnit;
        synchronized(this) {
            // Bit 1 marks the unit, separate from the record's bit 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing happen in one locked step, so a setter that runs meanwhile
            // raises a bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordData
        flag 1 (0x2L): localizedUnit
        flag 2 (0x4L): null
    flag mapping end*/
}
