/*
 * Fills five text views of the position screen from the WhUserIp value held in the view model's
 * positionInfo LiveData. setVm and LiveData changes set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-registers the
 * observer on the current LiveData, reads the request IP, both nation fields, city and area, and
 * writes them to the views. Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full
 * invalidation, which the constructor sets.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.BR;
import com.belvavo.proxy.syrorex.R;

public class ActivityPositionBindingImpl extends ActivityPositionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id; it takes slot 6 of the bindings array, while slots 0 to
        // 5 hold the root and the five bound text views.
        sViewsWithIds.put(R.id.action_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, five text views and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings uses for the positionInfo LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on each bound view frees it for app use once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Records this binding on the root so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so only the full-invalidation bit 0x4
                // remains; executeBindings treats it like any other bit in mask 0x7.
                mDirtyFlags = 0x4L;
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
        // Only BR.vm is accepted; any other id returns false, and an object of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.belvavo.proxy.syrorex.ui.position.PositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belvavo.proxy.syrorex.ui.position.PositionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new model; notifyPropertyChanged then tells property listeners
            // before the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPositionInfo((androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhUserIp>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPositionInfo(androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhUserIp> VmPositionInfo, int fieldId) {
        // LiveData changes arrive as BR._all; returning true asks the base class for a rebind,
        // while other ids leave the flags alone.
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock so changes made during this pass set fresh bits
            // and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvavo.proxy.syrorex.ui.position.PositionViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhUserIp> vmPositionInfo = null;
        com.belvavo.proxy.common.internet.WhUserIp vmPositionInfoValue = null;
        java.lang.String vmPositionInfoRequestIp = null;
        java.lang.String vmPositionInfoBigNation = null;
        java.lang.String vmPositionInfoSmallNation = null;
        java.lang.String vmPositionInfoCity = null;
        java.lang.String vmPositionInfoArea = null;

        // Any of the three bits recomputes every value. Example: after setVm alone the snapshot is
        // 0x2, and 0x2 & 0x7 is 2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.positionInfo
                    vmPositionInfo = vm.getPositionInfo();
                }
                // Moves the slot 0 observer to the current LiveData; with a null model the
                // LiveData is null, so the slot ends with no observer.
                updateLiveDataRegistration(0, vmPositionInfo);

                if (vmPositionInfo != null) {
                    // read vm.positionInfo.getValue()
                    vmPositionInfoValue = vmPositionInfo.getValue();
                }
                // A null model, LiveData or value leaves all five strings null, and those nulls
                // are still written to the views below.
                if (vmPositionInfoValue != null) {
                    vmPositionInfoRequestIp = vmPositionInfoValue.getRequestIp();
                    vmPositionInfoBigNation = vmPositionInfoValue.getBigNation();
                    vmPositionInfoSmallNation = vmPositionInfoValue.getSmallNation();
                    vmPositionInfoCity = vmPositionInfoValue.getCity();
                    vmPositionInfoArea = vmPositionInfoValue.getArea();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPositionInfoRequestIp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPositionInfoBigNation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmPositionInfoSmallNation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmPositionInfoCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmPositionInfoArea);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.positionInfo
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
