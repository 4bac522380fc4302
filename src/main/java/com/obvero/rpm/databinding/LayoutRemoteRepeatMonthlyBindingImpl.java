/*
 * Implements the monthly-repeat binding. Four text views show onDay, weekDay, interval and
 * endDate, and two LinearLayout rows are shown or hidden by showOnDay and showWeekDay. Each setter
 * stores its value, sets one bit in mDirtyFlags under the instance lock, notifies listeners and
 * asks for a rebind. executeBindings takes and clears the bits, then tests each view against its
 * variable's bit plus 0x40, the full-refresh bit that invalidateAll sets. One setter call
 * therefore updates only the views that depend on it. No observable fields are watched.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutRemoteRepeatMonthlyBindingImpl extends LayoutRemoteRepeatMonthlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is captured by id alone; mapBindings locates all seven slots, root included,
        // through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public LayoutRemoteRepeatMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRemoteRepeatMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, so onFieldChange has nothing to report and
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40, so the first pass writes every text and
        // both visibilities from whatever values have been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
     * Dispatches by variable id: 36 is showWeekDay, 27 onDay, 47 weekDay, 17 interval, 6 endDate
     * and 34 showOnDay. Any other id returns false, and a value of the wrong type fails its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setShowWeekDay((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setOnDay((java.lang.String) variable);
        }
        else if (47 == variableId) {
            setWeekDay((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setInterval((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setEndDate((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setShowOnDay((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowWeekDay(@Nullable java.lang.Boolean ShowWeekDay) {
        this.mShowWeekDay = ShowWeekDay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setOnDay(@Nullable java.lang.String OnDay) {
        this.mOnDay = OnDay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setWeekDay(@Nullable java.lang.String WeekDay) {
        this.mWeekDay = WeekDay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setInterval(@Nullable java.lang.String Interval) {
        this.mInterval = Interval;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setEndDate(@Nullable java.lang.String EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setShowOnDay(@Nullable java.lang.Boolean ShowOnDay) {
        this.mShowOnDay = ShowOnDay;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a setter that runs while views
            // are being updated sets new bits and causes another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showWeekDay = mShowWeekDay;
        java.lang.String onDay = mOnDay;
        java.lang.String weekDay = mWeekDay;
        java.lang.String interval = mInterval;
        java.lang.String endDate = mEndDate;
        java.lang.Boolean showOnDay = mShowOnDay;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowWeekDay = false;
        int mboundView1VISIBLEGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowOnDay = false;

        // Runs when showWeekDay's bit 0x1 or the full-refresh bit is set. safeUnbox turns a null
        // Boolean into false, so an unset showWeekDay resolves to GONE.
        if ((dirtyFlags & 0x41L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(showWeekDay)
            androidxDatabindingViewDataBindingSafeUnboxShowWeekDay = androidx.databinding.ViewDataBinding.safeUnbox(showWeekDay);
            if((dirtyFlags & 0x41L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowWeekDay) {
                        // These higher bits are written only into the local copy, not into
                        // mDirtyFlags.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(showWeekDay) ? View.VISIBLE : View.GONE
            mboundView1VISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowWeekDay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only unboxes showOnDay here, with null again counting as false. The visibility for
        // mboundView1 is chosen inline at the 0x60 check below.
        if ((dirtyFlags & 0x60L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(showOnDay)
            androidxDatabindingViewDataBindingSafeUnboxShowOnDay = androidx.databinding.ViewDataBinding.safeUnbox(showOnDay);
            if((dirtyFlags & 0x60L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowOnDay) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Example: setShowOnDay(null) leaves the flags at 0x20. Since 0x20 & 0x60 is nonzero
            // and safeUnbox(null) gives false, mboundView1 becomes GONE, while 0x20 & 0x41 is 0,
            // so mboundView3 keeps its visibility.
            this.mboundView1.setVisibility((androidxDatabindingViewDataBindingSafeUnboxShowOnDay) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Text updates do not depend on the visibility flags: onDay is written whenever bit
            // 0x2 or 0x40 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, onDay);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Applies the value computed in the 0x41 block, which follows showWeekDay, to
            // mboundView3. The same mask guards both, so the initial 0 (View.VISIBLE) is never
            // applied without that block having run.
            this.mboundView3.setVisibility(mboundView1VISIBLEGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weekDay);
        }
        // Masks 0x48 and 0x50 pair the interval bit 0x8 and the endDate bit 0x10 with the
        // full-refresh bit 0x40.
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, interval);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, endDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showWeekDay
        flag 1 (0x2L): onDay
        flag 2 (0x4L): weekDay
        flag 3 (0x8L): interval
        flag 4 (0x10L): endDate
        flag 5 (0x20L): showOnDay
        flag 6 (0x40L): null
        flag 7 (0x80L): safeUnbox(showOnDay) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): safeUnbox(showOnDay) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(showWeekDay) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(showWeekDay) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
