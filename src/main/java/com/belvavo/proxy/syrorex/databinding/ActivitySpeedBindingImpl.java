/*
 * Concrete binding for the speed layout: twenty-three views are found by id, cast, and passed to
 * the ActivitySpeedBinding constructor, and the root ConstraintLayout is kept in mboundView0.
 * Nothing is bound from data, so the dirty-flag cycle only runs an empty executeBindings that
 * clears the flags. Callers read the views from the parent class fields and set their content
 * directly.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvavo.proxy.syrorex.R;

public class ActivitySpeedBindingImpl extends ActivitySpeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its own slot, 1 to 23, in the array that mapBindings fills; slot 0 is
        // left for the root, which has no id entry here.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_speed, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.point1, 5);
        sViewsWithIds.put(R.id.point2, 6);
        sViewsWithIds.put(R.id.point3, 7);
        sViewsWithIds.put(R.id.point4, 8);
        sViewsWithIds.put(R.id.tv_hd, 9);
        sViewsWithIds.put(R.id.tv_sd, 10);
        sViewsWithIds.put(R.id.tv_1080p, 11);
        sViewsWithIds.put(R.id.tv_4k, 12);
        sViewsWithIds.put(R.id.tv_game_speed, 13);
        sViewsWithIds.put(R.id.gameline, 14);
        sViewsWithIds.put(R.id.gameline2, 15);
        sViewsWithIds.put(R.id.game_point1, 16);
        sViewsWithIds.put(R.id.game_point2, 17);
        sViewsWithIds.put(R.id.game_point3, 18);
        sViewsWithIds.put(R.id.tv_poor, 19);
        sViewsWithIds.put(R.id.tv_good, 20);
        sViewsWithIds.put(R.id.tv_good2, 21);
        sViewsWithIds.put(R.id.layout_nav, 22);
        sViewsWithIds.put(R.id.layout_ban, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: the root plus the twenty-three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. Arguments follow the parent constructor's parameter order, not
        // slot order: slot 1 goes first, then game_point1 to game_point3 from slots 16 to 18, then
        // the gameline views at 14 and 15, and so on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag leaves it free for app use after mapBindings has read it;
        // setRootTag then records this binding on the root so bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor and later calls both end here: a single bit that marks the whole
                // binding stale.
                mDirtyFlags = 0x1L;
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
        // Every id is reported as set and nothing is kept, since this class holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No switch cases: with zero observable slots no change is routed here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is all the pass does; both checks below are empty.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
