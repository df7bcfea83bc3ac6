/*
 * Describes a binding for the item_optimize_url row with two bindable variables, an Integer index
 * and a String item, plus the btnMore image view. The concrete subclass implements both setters by
 * storing the value and scheduling a refresh. The getters return the stored fields. All inflate
 * and bind overloads go through R.layout.item_optimize_url, and those without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemOptimizeUrlBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The only view exposed by name, set once from the constructor. The subclass fills it from array
   * slot 3.
   */
  @NonNull
  public final android.widget.ImageView btnMore;

  /**
   * Row number shown in front of the text. Null until setIndex is called.
   */
  @Bindable
  protected java.lang.Integer mIndex;

  /**
   * Text shown in the row. Null until setItem is called.
   */
  @Bindable
  protected java.lang.String mItem;

  protected ItemOptimizeUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
  }

  /**
   * Implementations accept null. The row then shows "null." as its number, because the index is
   * joined to "." by string concatenation.
   */
  public abstract void setIndex(@Nullable java.lang.Integer index);

  @Nullable
  public java.lang.Integer getIndex() {
    return mIndex;
  }

  public abstract void setItem(@Nullable java.lang.String item);

  @Nullable
  public java.lang.String getItem() {
    // Returns the string last given to setItem, or null.
    return mItem;
  }

  @NonNull
  public static ItemOptimizeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptimizeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout parameters, as list adapters require.
    return ViewDataBinding.<ItemOptimizeUrlBinding>inflateInternal(inflater, R.layout.item_optimize_url, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptimizeUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptimizeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and returned detached.
    return ViewDataBinding.<ItemOptimizeUrlBinding>inflateInternal(inflater, R.layout.item_optimize_url, null, false, component);
  }

  public static ItemOptimizeUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptimizeUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptimizeUrlBinding)bind(component, view, R.layout.item_optimize_url);
  }
}
