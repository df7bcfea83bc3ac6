/*
 * Binds the view model's goodProxy LiveData into the included item_proxy_list binding and keeps
 * that child in step with this parent. setVm and LiveData changes set dirty bits; executeBindings
 * takes them under the lock, re-registers the LiveData observer in slot 0, passes the current
 * WhProxy or null to goodLayout.setItem, then runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also act on goodLayout so both bindings are
 * invalidated, reported and observed together.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.BR;
import com.belvavo.proxy.syrorex.R;

public class ActivityProxyListBindingImpl extends ActivityProxyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots; the root at slot 0 holds an include tagged item_proxy_list whose binding,
        // inflated from R.layout.item_proxy_list, lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"item_proxy_list"},
            new int[] {2},
            new int[] {R.layout.item_proxy_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and RecyclerView are found by id at slots 1 and 3.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProxyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProxyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.belvavo.proxy.syrorex.databinding.ItemProxyListBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Makes goodLayout a child of this binding so its rebinds are scheduled through the
        // parent.
        setContainedBinding(this.goodLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the child is invalidated too so both rebind
                // all values.
                mDirtyFlags = 0x4L;
        }
        goodLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (goodLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.belvavo.proxy.syrorex.ui.proxyList.ProxyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belvavo.proxy.syrorex.ui.proxyList.ProxyListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner for its own LiveData observers to follow the screen's
        // lifecycle.
        goodLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGoodProxy((androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGoodProxy(androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> VmGoodProxy, int fieldId) {
        // Only BR._all, the id used for LiveData changes, sets bit 0x1 and requests a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvavo.proxy.syrorex.ui.proxyList.ProxyListViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> vmGoodProxy = null;
        com.belvavo.proxy.common.internet.WhProxy vmGoodProxyValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.goodProxy
                    vmGoodProxy = vm.getGoodProxy();
                }
                // Slot 0 follows whatever LiveData the current model returns; a null model
                // detaches the observer.
                updateLiveDataRegistration(0, vmGoodProxy);

                if (vmGoodProxy != null) {
                    // read vm.goodProxy.getValue()
                    vmGoodProxyValue = vmGoodProxy.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.goodLayout.setItem(vmGoodProxyValue);
        }
        // Runs even when no own bit is set, so changes queued on the child are flushed in the same
        // pass.
        executeBindingsOn(goodLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.goodProxy
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
