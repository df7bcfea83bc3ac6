/*
 * Keeps the report screen's views in step with a ReportViewModel. Connection state drives an icon,
 * a colored Connected or Disconnected label, the proxy's nickname and delay text, and whether a
 * rating panel is shown. setVm and the three LiveData change callbacks each OR a bit into
 * mDirtyFlags and ask for a rebind. executeBindings then snapshots and clears those bits, re-reads
 * only the LiveData whose bits are set (or whose group is hit by the vm or full-invalidate bit),
 * re-registers observers on them, and pushes the new values to views. The bits are 0x1 alive, 0x2
 * proxy, 0x4 rateLayout, 0x8 vm and 0x10 full invalidate.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.R;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views reached by resource id fill slots 6 to 13 of the fourteen-slot array; slots 0 to 5
        // are the views that take bound values and are found through their binding tags, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.info_layout, 7);
        sViewsWithIds.put(R.id.fail_layout, 8);
        sViewsWithIds.put(R.id.btn_try, 9);
        sViewsWithIds.put(R.id.btn_server, 10);
        sViewsWithIds.put(R.id.rating_bar, 11);
        sViewsWithIds.put(R.id.layout_nav, 12);
        sViewsWithIds.put(R.id.layout_ban, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three LiveData slots that
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RatingBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the binding tags on the tag-located views leaves View.setTag free for app code.
        this.ivState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rateLayout.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidate bit so the first executeBindings reads every LiveData
        // and sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 3 is the id of the "vm" variable
        if (3 == variableId) {
            setVm((com.belvavo.proxy.syrorex.ui.report.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belvavo.proxy.syrorex.ui.report.ReportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks the model itself as replaced. Every group mask in executeBindings
            // includes 0x8, so a new model refreshes all three view groups and moves the observers
            // to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property id 3, the vm variable, to any callbacks on this binding, then
        // schedules a binding pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // alive, 1 is proxy and 2 is rateLayout. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAlive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmProxy((androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy>) object, fieldId);
            case 2 :
                return onChangeVmRateLayout((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAlive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAlive, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProxy(androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> VmProxy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRateLayout(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRateLayout, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmProxyNickName = null;
        boolean vmAliveValue = false;
        // The model is read once into a local so a setVm arriving mid-pass cannot mix values from
        // two models.
        com.belvavo.proxy.syrorex.ui.report.ReportViewModel vm = mVm;
        int vmRateLayoutVisibility = 0;
        int vmProxyDelay = 0;
        androidx.lifecycle.MutableLiveData<com.belvavo.proxy.common.internet.WhProxy> vmProxy = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAlive = null;
        boolean vmProxyValueIsNull = false;
        java.lang.String tvStateAndroidStringConnectedTvStateAndroidStringDisconnected = null;
        com.belvavo.proxy.common.internet.WhProxy vmProxyValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRateLayout = null;
        boolean vmRateLayoutValue = false;
        java.lang.String stringValueOfVmProxyDelayTvStateAndroidStringMs = null;
        boolean vmAliveValueAndroidStringConnectedVmAliveValueAndroidStringDisconnected = false;

        // 0x1f covers every input bit; with none set, no LiveData is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after only vm.alive changes, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero, so
            // this block runs, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the proxy text and the
            // rating visibility keep their old values.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.alive
                        vmAlive = vm.getAlive();
                    }
                    // Registering even when vmAlive is null drops the observer on a previous
                    // model's LiveData when the model is cleared or replaced. Updates reach
                    // onFieldChange only once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, vmAlive);


                    // safeUnbox turns a null Boolean, as from a LiveData never set, into false, so
                    // the screen then shows Disconnected.
                    if (vmAlive != null) {
                        // read safeUnbox(vm.alive.getValue())
                        vmAliveValue = androidx.databinding.ViewDataBinding.safeUnbox(vmAlive.getValue());
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmAliveValue) {
                            // Bits 0x100 and 0x80 are set only in the local copy to record which
                            // branch of the label choice applies; they never reach mDirtyFlags.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    vmAliveValueAndroidStringConnectedVmAliveValueAndroidStringDisconnected = androidx.databinding.ViewDataBinding.safeUnbox(vmAliveValue);


                    // read safeUnbox(vm.alive.getValue()) ? "Connected" : "Disconnected"
                    tvStateAndroidStringConnectedTvStateAndroidStringDisconnected = ((vmAliveValueAndroidStringConnectedVmAliveValueAndroidStringDisconnected) ? ("Connected") : ("Disconnected"));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (vm != null) {
                        // read vm.proxy
                        vmProxy = vm.getProxy();
                    }
                    // Slot 1 ties this LiveData to case 1 of onFieldChange.
                    updateLiveDataRegistration(1, vmProxy);


                    // A null proxy, whether from no model or an unset value, gives a delay of 0
                    // and a null nickname. For example, a delay of 120 yields "120 ms", while a
                    // missing proxy yields "0 ms".
                    if (vmProxy != null) {
                        // read vm.proxy.getValue()
                        vmProxyValue = vmProxy.getValue();
                    }


                    // read (vm.proxy.getValue()) == (null)
                    vmProxyValueIsNull = (vmProxyValue) == (null);


                    // read (vm.proxy.getValue()) == (null) ? 0 : vm.proxy.getValue().getDelay()
                    vmProxyDelay = ((vmProxyValueIsNull) ? (0) : (vmProxyValue.getDelay()));


                    // read ((vm.proxy.getValue()) == (null) ? 0 : vm.proxy.getValue().getDelay()) + " ms"
                    stringValueOfVmProxyDelayTvStateAndroidStringMs = ((vmProxyDelay) + (" ms"));


                    // read (vm.proxy.getValue()) == (null) ? null : vm.proxy.getValue().getNickName()
                    vmProxyNickName = ((vmProxyValueIsNull) ? (null) : (vmProxyValue.getNickName()));
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (vm != null) {
                        // read vm.rateLayout
                        vmRateLayout = vm.getRateLayout();
                    }
                    // Slot 2 ties this LiveData to case 2 of onFieldChange, which sets bit 0x4.
                    updateLiveDataRegistration(2, vmRateLayout);


                    if (vmRateLayout != null) {
                        // read safeUnbox(vm.rateLayout.getValue())
                        vmRateLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(vmRateLayout.getValue());
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmRateLayoutValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(vm.rateLayout.getValue()) ? View.VISIBLE : View.GONE
                    vmRateLayoutVisibility = ((vmRateLayoutValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write block uses the same mask as its read block above, so a view is only set from
        // locals computed in this pass and otherwise keeps its old value.
        if ((dirtyFlags & 0x19L) != 0) {

            // The icon, the text color and the label all follow the same alive value, so they
            // change together.
            com.belvavo.proxy.syrorex.utils.BindingAdapterUtilsKt.setReportIcon(this.ivState, vmAliveValue);
            com.belvavo.proxy.syrorex.utils.BindingAdapterUtilsKt.setReportColor(this.tvState, vmAliveValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, tvStateAndroidStringConnectedTvStateAndroidStringDisconnected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null nickname is passed straight to setText; the delay text always carries the "
            // ms" suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmProxyNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfVmProxyDelayTvStateAndroidStringMs);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The panel is GONE rather than INVISIBLE when rateLayout is false or unset, so it
            // takes no space in the layout.
            this.rateLayout.setVisibility(vmRateLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
