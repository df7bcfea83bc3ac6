/*
 * Fills an app row from an OptimizeApp: a drawable into an ImageView, a title into a TextView, and
 * a checked state into a CheckBox. setItem stores the value, raises flag 0x1 and requests a
 * rebind. invalidateAll sets 0x2. executeBindings takes and clears both flags under the instance
 * lock and rewrites all three views when either is set. Values flow only from the item to the
 * views: nothing here reads the CheckBox back into the item.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.BR;
import com.belvavo.proxy.syrorex.R;

public class ItemOptimizeAppBindingImpl extends ItemOptimizeAppBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view has an id mapping; mapBindings finds all four views by position.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOptimizeAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root LinearLayout at 0, ImageView at 1, TextView at 2, CheckBox at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOptimizeAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        // Each captured view has its lookup marker tag cleared.
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so bind on that view can return it later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit is 0x2 because 0x1 is item's flag, and together they
                // make the 0x3 mask below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts as all ones, so the row reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted. Other ids return false and leave everything unchanged.
        if (BR.item == variableId) {
            setItem((com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp Item) {
        // Storing before raising the flag means the pass that consumes the flag reads the new
        // value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that item changed, then schedules executeBindings through the
        // base class.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The item is not observed, so edits inside it, such as a toggled checked state, show only
        // after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp item = mItem;
        android.graphics.drawable.Drawable itemIcon = null;
        java.lang.String itemTitle = null;
        // Fallbacks for a null item: no drawable, a null title, and an unchecked box.
        boolean itemChecked = false;

        // Either flag selects this branch. For example, flags 0x2 from invalidateAll give 0x2 &
        // 0x3 = 0x2, so the item is re-read even though setItem was not called.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemIcon = item.getIcon();
                    itemTitle = item.getTitle();
                    itemChecked = item.getChecked();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            // Pushes the checked state into the box. No listener is attached here, so a user's tap
            // does not change the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, itemChecked);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
