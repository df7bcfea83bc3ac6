/*
 * Declares view handles for the activity_security layout, plus static inflate and bind entry
 * points. The views are a toolbar, an OK button, two frame layouts, a RecyclerView and a speed
 * label. There are no bindable variables, so callers use the type only to reach views by field.
 * Overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated ones, which call inflateInternal or bind with the layout id.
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

public abstract class ActivitySecurityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.FrameLayout layoutBan;

  @NonNull
  public final android.widget.FrameLayout layoutNav;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvSpeed;

  /**
   * Views are taken by position; the two FrameLayout parameters, layoutBan then layoutNav, share a
   * type, so swapping them still compiles but wires each field to the other view.
   */
  protected ActivitySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar, android.widget.Button btnOk,
      android.widget.FrameLayout layoutBan, android.widget.FrameLayout layoutNav,
      androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnOk = btnOk;
    this.layoutBan = layoutBan;
    this.layoutNav = layoutNav;
    this.recyclerView = recyclerView;
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityBinding>inflateInternal(inflater, R.layout.activity_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivitySecurityBinding>inflateInternal(inflater, R.layout.activity_security, null, false, component);
  }

  public static ActivitySecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type; the layout id tells the library which binding to
    // build.
    return (ActivitySecurityBinding)bind(component, view, R.layout.activity_security);
  }
}
