/*
 * Abstract binding for activity_quit exposing a toolbar, an info LinearLayout and two
 * FrameLayouts, layoutBan and layoutNav, with no bound variable. Inflate and bind overloads hand
 * R.layout.activity_quit to ViewDataBinding; the forms taking a component are deprecated, and the
 * others use DataBindingUtil's default component.
 */
package com.belvavo.proxy.syrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavo.proxy.syrorex.R;

public abstract class ActivityQuitBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  /**
   * FrameLayout container; this class only exposes it and puts nothing inside.
   */
  @NonNull
  public final android.widget.FrameLayout layoutBan;

  @NonNull
  public final android.widget.LinearLayout layoutInfo;

  @NonNull
  public final android.widget.FrameLayout layoutNav;

  /**
   * Views are assigned once here and never change, which is why the fields are final.
   */
  protected ActivityQuitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      android.widget.FrameLayout layoutBan,
      android.widget.LinearLayout layoutInfo,
      android.widget.FrameLayout layoutNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.layoutBan = layoutBan;
    this.layoutInfo = layoutInfo;
    this.layoutNav = layoutNav;
  }

  /**
   * attachToRoot true makes the inflated root a child of root; false only borrows root's layout
   * params.
   */
  @NonNull
  public static ActivityQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuitBinding>inflateInternal(inflater, R.layout.activity_quit, root, attachToRoot, component);
  }

  /**
   * No parent: the root is returned detached for the caller to attach.
   */
  @NonNull
  public static ActivityQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuitBinding>inflateInternal(inflater, R.layout.activity_quit, null, false, component);
  }

  /**
   * For a view already inflated from activity_quit.
   */
  public static ActivityQuitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuitBinding)bind(component, view, R.layout.activity_quit);
  }
}
