/*
 * Binds the optimize layout's six id-bearing views and holds an OptimizeViewModel. The static
 * table maps ids to slots 1–6, mapBindings fills a 7-element array, and the constructor forwards
 * the slots to the parent in its parameter order. Two dirty bits exist: 0x1 is set when setVm
 * stores a model, and 0x2 is the full refresh set by invalidateAll. executeBindings snapshots and
 * clears both bits under the lock; its masked blocks write to no view.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.BR;
import com.belvavo.proxy.syrorex.R;

public class ActivityOptimizeBindingImpl extends ActivityOptimizeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, so six ids need an array of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.btn_add, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityOptimizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOptimizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the buttons come from slots 5 and 6 and the
        // scroll view from slot 2. A wrong view type at any slot throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.belvavo.proxy.syrorex.view.WohooScrollView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. This lies inside the 0x3 mask that executeBindings tests.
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
        // Only BR.vm is accepted; any other id returns false and leaves mVm unchanged.
        if (BR.vm == variableId) {
            setVm((com.belvavo.proxy.syrorex.ui.optimize.OptimizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belvavo.proxy.syrorex.ui.optimize.OptimizeViewModel Vm) {
        // The field is set before the flag so the scheduled pass sees the new model.
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing preserves a pending 0x2 refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // A rebind is requested right after listeners are told of the BR.vm change.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever reports a change and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step, so concurrent setVm calls are carried
        // into a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvavo.proxy.syrorex.ui.optimize.OptimizeViewModel vm = mVm;

        // The mask 0x3 spans both the vm bit and the refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
