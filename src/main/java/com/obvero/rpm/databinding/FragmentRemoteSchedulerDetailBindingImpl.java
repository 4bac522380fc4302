/*
 * Binds a scheduler-detail layout to nine variables and to three included repeat layouts (weekly,
 * daily, monthly). Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later copies and clears those bits, then writes only the changed values
 * into views as visibility, a bell drawable or text. Bit 0x1000 is part of every test mask, so
 * invalidateAll, which the constructor calls, forces a full pass. The includes are invalidated,
 * given the lifecycle owner and executed together with this binding, and their changes come back
 * through onFieldChange.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Views are found by position: mapBindings fills an array whose indices must match the casts in
 * the private constructor, so the layout's slot numbering and this class have to change together.
 */
public class FragmentRemoteSchedulerDetailBindingImpl extends FragmentRemoteSchedulerDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots. Slot 10, the repeat container, hosts the three includes, which
        // land in slot 11 (weekly), 12 (daily) and 13 (monthly), in the same order as the name
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(10, 
            new String[] {"layout_remote_repeat_weekly", "layout_remote_repeat_daily", "layout_remote_repeat_monthly"},
            new int[] {11, 12, 13},
            new int[] {com.obvero.rpm.R.layout.layout_remote_repeat_weekly,
                com.obvero.rpm.R.layout.layout_remote_repeat_daily,
                com.obvero.rpm.R.layout.layout_remote_repeat_monthly});
        // No view is looked up by plain id, so every bound view comes from a numbered slot or an
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentRemoteSchedulerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 14-entry view array from root, then hands it to the private constructor,
        // which casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteSchedulerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the included bindings, and these match the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.obvero.rpm.databinding.LayoutRemoteRepeatDailyBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.obvero.rpm.databinding.LayoutRemoteRepeatMonthlyBinding) bindings[13]
            , (com.obvero.rpm.databinding.LayoutRemoteRepeatWeeklyBinding) bindings[11]
            );
        this.llAlarmControl.setTag(null);
        // Marks each include as contained by this binding, so it is rebound through this binding
        // rather than on its own schedule.
        setContainedBinding(this.llRepeatDaily);
        this.llRepeatLayout.setTag(null);
        setContainedBinding(this.llRepeatMonthly);
        setContainedBinding(this.llRepeatWeekly);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings writes all values,
        // including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Only the catch-all bit 0x1000
                // remains, and since every mask in executeBindings contains it, all views are
                // rewritten. This also drops the all-ones starting value.
                mDirtyFlags = 0x1000L;
        }
        // The includes keep their own dirty state, so they must be invalidated separately for a
        // full refresh.
        llRepeatWeekly.invalidateAll();
        llRepeatDaily.invalidateAll();
        llRepeatMonthly.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work anywhere counts: this binding's flags are checked first, then each
            // include in turn, returning true at the first one with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llRepeatWeekly.hasPendingBindings()) {
            return true;
        }
        if (llRepeatDaily.hasPendingBindings()) {
            return true;
        }
        if (llRepeatMonthly.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by generated variable id. An id not listed returns false, so the caller
        // learns this layout lacks that variable. A value of the wrong type throws
        // ClassCastException, while null passes through to the setter.
        boolean variableSet = true;
        if (19 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else if (18 == variableId) {
            setIsAlarmEnable((Boolean) variable);
        }
        else if (26 == variableId) {
            setNote((String) variable);
        }
        else if (33 == variableId) {
            setShowNote((Boolean) variable);
        }
        else if (35 == variableId) {
            setShowReminder((Boolean) variable);
        }
        else if (3 == variableId) {
            setDate((String) variable);
        }
        else if (32 == variableId) {
            setReminder((String) variable);
        }
        else if (40 == variableId) {
            setTitle((String) variable);
        }
        else if (39 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its own dirty bit under the lock,
     * notify observers of its id, then schedule a rebind. For isEditMode the bit is 0x8.
     */
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setIsAlarmEnable(@Nullable Boolean IsAlarmEnable) {
        this.mIsAlarmEnable = IsAlarmEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setNote(@Nullable String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setShowNote(@Nullable Boolean ShowNote) {
        this.mShowNote = ShowNote;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setShowReminder(@Nullable Boolean ShowReminder) {
        this.mShowReminder = ShowReminder;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setReminder(@Nullable String Reminder) {
        this.mReminder = Reminder;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same owner, so all four bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llRepeatWeekly.setLifecycleOwner(lifecycleOwner);
        llRepeatDaily.setLifecycleOwner(lifecycleOwner);
        llRepeatMonthly.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is one of the slots reserved by the 3 in the constructor: 0 is daily, 1
        // weekly, 2 monthly. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeLlRepeatDaily((com.obvero.rpm.databinding.LayoutRemoteRepeatDailyBinding) object, fieldId);
            case 1 :
                return onChangeLlRepeatWeekly((com.obvero.rpm.databinding.LayoutRemoteRepeatWeeklyBinding) object, fieldId);
            case 2 :
                return onChangeLlRepeatMonthly((com.obvero.rpm.databinding.LayoutRemoteRepeatMonthlyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlRepeatDaily(com.obvero.rpm.databinding.LayoutRemoteRepeatDailyBinding LlRepeatDaily, int fieldId) {
        // Only field id 0, which means every property of the include, sets bit 0x1. Other field
        // ids return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlRepeatWeekly(com.obvero.rpm.databinding.LayoutRemoteRepeatWeeklyBinding LlRepeatWeekly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlRepeatMonthly(com.obvero.rpm.databinding.LayoutRemoteRepeatMonthlyBinding LlRepeatMonthly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read once into locals, so every view in this pass sees one consistent
        // snapshot.
        java.lang.Boolean isEditMode = mIsEditMode;
        java.lang.Boolean isAlarmEnable = mIsAlarmEnable;
        java.lang.String note = mNote;
        java.lang.Boolean showNote = mShowNote;
        java.lang.Boolean showReminder = mShowReminder;
        java.lang.String date = mDate;
        java.lang.String reminder = mReminder;
        java.lang.String title = mTitle;
        java.lang.String time = mTime;
        int llAlarmControlVISIBLEVISIBLEGONE = 0;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIcBellMboundView2AndroidDrawableIcNoAlarm = null;
        int mboundView6VISIBLEVISIBLEGONE = 0;
        int mboundView8VISIBLEVISIBLEGONE = 0;

        // Each mask pairs one variable's bit with 0x1000. For example, after setTitle alone the
        // flags are 0x400, so only the 0x1400 test below passes and only the title text is
        // rewritten. After invalidateAll (0x1000), every test passes.
        if ((dirtyFlags & 0x1008L) != 0) {

                // read isEditMode ? View.VISIBLE : View.GONE
                llAlarmControlVISIBLEVISIBLEGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isEditMode))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // safeUnbox turns a null Boolean into false. An unset isAlarmEnable therefore shows
        // ic_no_alarm, and an unset isEditMode, showNote or showReminder hides its view.
        if ((dirtyFlags & 0x1010L) != 0) {

                // read isAlarmEnable ? @drawable/ic_bell : @drawable/ic_no_alarm
                mboundView2AndroidDrawableIcBellMboundView2AndroidDrawableIcNoAlarm = (androidx.databinding.ViewDataBinding.safeUnbox(isAlarmEnable)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_bell)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_no_alarm));
        }
        if ((dirtyFlags & 0x1040L) != 0) {

                // read showNote ? View.VISIBLE : View.GONE
                mboundView6VISIBLEVISIBLEGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showNote))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

                // read showReminder ? View.VISIBLE : View.GONE
                mboundView8VISIBLEVISIBLEGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showReminder))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Values are computed first and views written afterwards, each guarded by the same mask as
        // its computed value, so an unchanged variable leaves its view untouched.
        if ((dirtyFlags & 0x1008L) != 0) {

            this.llAlarmControl.setVisibility(llAlarmControlVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIcBellMboundView2AndroidDrawableIcNoAlarm);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, date);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, time);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            // Row 6 takes the value computed from showReminder under that variable's bit 0x80. Row
            // 8 below takes the value from showNote under 0x40. Each mask matches the variable
            // that produced the value.
            this.mboundView6.setVisibility(mboundView8VISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, reminder);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

            this.mboundView8.setVisibility(mboundView6VISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, note);
        }
        // Runs the pending bindings of the three includes after this layout's own views are
        // written, in weekly, daily, monthly order.
        executeBindingsOn(llRepeatWeekly);
        executeBindingsOn(llRepeatDaily);
        executeBindingsOn(llRepeatMonthly);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llRepeatDaily
        flag 1 (0x2L): llRepeatWeekly
        flag 2 (0x4L): llRepeatMonthly
        flag 3 (0x8L): isEditMode
        flag 4 (0x10L): isAlarmEnable
        flag 5 (0x20L): note
        flag 6 (0x40L): showNote
        flag 7 (0x80L): showReminder
        flag 8 (0x100L): date
        flag 9 (0x200L): reminder
        flag 10 (0x400L): title
        flag 11 (0x800L): time
        flag 12 (0x1000L): null
    flag mapping end*/
}
