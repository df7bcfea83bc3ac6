/*
 * Abstract binding for the activity_position layout: it exposes the toolbar as a public field,
 * holds the bound PositionViewModel, and offers static inflate and bind entry points that hand the
 * layout resource to ViewDataBinding, which returns the matching binding instance. Callers inflate
 * or bind first, then call setVm so the subclass can fill the layout's text views from the model.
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
import com.belvavo.proxy.syrorex.ui.position.PositionViewModel;

public abstract class ActivityPositionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Toolbar from the inflated layout; assigned once in the constructor and never null.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @Bindable
  protected PositionViewModel mVm;

  protected ActivityPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  /**
   * Subclasses store the model and schedule a rebind; this class only declares the contract.
   */
  public abstract void setVm(@Nullable PositionViewModel vm);

  @Nullable
  public PositionViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false the views come back
   * without being added to root.
   */
  @NonNull
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionBinding>inflateInternal(inflater, R.layout.activity_position, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the caller attaches the
   * root itself.
   */
  @NonNull
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionBinding>inflateInternal(inflater, R.layout.activity_position, null, false, component);
  }

  /**
   * Wraps an already-inflated root view of activity_position instead of inflating a new one.
   */
  public static ActivityPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPositionBinding)bind(component, view, R.layout.activity_position);
  }
}
