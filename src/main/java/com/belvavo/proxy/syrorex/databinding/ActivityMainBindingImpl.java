/*
 * Binds the main screen's layout and fills two unnamed text views from the proxy held by a
 * MainViewModel. setVm stores the model, sets bit 0x2 and requests a rebind. executeBindings then
 * reads vm.getProxy(), registers that LiveData in observer slot 0, and writes the small-nation and
 * nickname strings of its current value into the two text views. When the LiveData later changes,
 * onFieldChange routes slot 0 to onChangeVmProxy, which sets bit 0x1 so the next pass reads the
 * new value.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.BR;
import com.belvavo.proxy.syrorex.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are missing from this table, yet the constructor still reads them from the
        // bindings array as mboundView1 and mboundView2. The highest slot is 11, so the array size
        // is 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.iv_proxy, 4);
        sViewsWithIds.put(R.id.iv_state, 5);
        sViewsWithIds.put(R.id.tv_state, 6);
        sViewsWithIds.put(R.id.btn_list, 7);
        sViewsWithIds.put(R.id.btn_optimize, 8);
        sViewsWithIds.put(R.id.layout_booster, 9);
        sViewsWithIds.put(R.id.layout_security, 10);
        sViewsWithIds.put(R.id.layout_speed, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives exactly one observer slot, number 0, which
        // updateLiveDataRegistration uses for vm.proxy.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The two text views have their tags reset, just as the root does, before the binding is
        // attached to root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set. Because executeBindings tests the mask 0x7, this alone makes
                // the pass reread the model and rewrite both text views.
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
        // Only BR.vm is accepted, and the value is cast to MainViewModel. Any other id returns
        // false and stores nothing.
        if (BR.vm == variableId) {
            setVm((com.belvavo.proxy.syrorex.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belvavo.proxy.syrorex.ui.main.MainViewModel Vm) {
        // The field is written before the flag, so the rebind scheduled below reads the new model.
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps pending bits such as 0x4 intact. Observer registration is not changed
            // here; the next executeBindings moves slot 0 to the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered on this binding for BR.vm before the view refresh runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and it always holds the MutableLiveData of
                // WhProxy registered in executeBindings.
                return onChangeVmProxy((androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProxy(androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> VmProxy, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Returning true tells the base class
        // to schedule a rebind, and any other field id is ignored.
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
        // vm is read once into a local, so the whole pass uses a single model.
        com.belvavo.proxy.syrorex.ui.main.MainViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> vmProxy = null;
        com.belvavo.proxy.common.internet.WhProxy vmProxyValue = null;
        java.lang.String vmProxySmallNation = null;
        java.lang.String vmProxyNickName = null;

        // The mask 0x7 covers all three bits. A new model, a changed proxy value or a full refresh
        // each reread the entire chain from vm down to the strings.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.proxy
                    vmProxy = vm.getProxy();
                }
                // This is called even when vmProxy is null, so a LiveData observed in slot 0 for
                // an earlier model is released. A non-null LiveData is observed from then on.
                updateLiveDataRegistration(0, vmProxy);

                if (vmProxy != null) {
                    // read vm.proxy.getValue()
                    vmProxyValue = vmProxy.getValue();
                }
                // If vm, its LiveData or the current value is null, both strings stay null and the
                // two text views end up showing no text.
                if (vmProxyValue != null) {
                    // read vm.proxy.getValue().smallNation and nickName
                    vmProxySmallNation = vmProxyValue.getSmallNation();
                    vmProxyNickName = vmProxyValue.getNickName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmProxySmallNation);
            // The same 0x7 test guards these writes, so the strings computed above are applied
            // only in a pass that actually reread them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmProxyNickName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.proxy
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
