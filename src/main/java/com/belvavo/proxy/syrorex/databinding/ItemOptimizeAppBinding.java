/*
 * Describes a binding for the item_optimize_app row with one bindable variable, an OptimizeApp
 * named item. The concrete subclass implements setItem by storing the value in mItem and
 * scheduling a refresh of the row. getItem returns that field. Every inflate overload uses
 * R.layout.item_optimize_app through inflateInternal, and every bind overload passes the same id
 * to the base bind.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavo.proxy.syrorex.R;
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp;

public abstract class ItemOptimizeAppBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Bindable, so the subclass's notifyPropertyChanged with BR.item reaches property observers.
   * Null until the first setItem.
   */
  @Bindable
  protected OptimizeApp mItem;

  protected ItemOptimizeAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations take null as well and then blank the row.
   */
  public abstract void setItem(@Nullable OptimizeApp item);

  @Nullable
  public OptimizeApp getItem() {
    // Returns the value last passed to setItem, or null if it was never called.
    return mItem;
  }

  @NonNull
  public static ItemOptimizeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptimizeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false lets a parent supply layout parameters without adding the row to it.
    return ViewDataBinding.<ItemOptimizeAppBinding>inflateInternal(inflater, R.layout.item_optimize_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptimizeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptimizeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemOptimizeAppBinding>inflateInternal(inflater, R.layout.item_optimize_app, null, false, component);
  }

  public static ItemOptimizeAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptimizeAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptimizeAppBinding)bind(component, view, R.layout.item_optimize_app);
  }
}
