/*
 * Abstract binding for activity_proxy_list: it exposes the toolbar, a RecyclerView and goodLayout,
 * the binding of an included item_proxy_list layout, and stores a ProxyListViewModel. Static
 * inflate and bind methods delegate to ViewDataBinding with R.layout.activity_proxy_list; the
 * concrete subclass uses the stored model to feed the included item binding.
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
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListViewModel;

public abstract class ActivityProxyListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  /**
   * Nested binding for the included item layout, not a plain view; the subclass forwards
   * invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final com.belvavo.proxy.syrorex.databinding.ItemProxyListBinding goodLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Model set through setVm; null until then, and getVm returns it as is.
   */
  @Bindable
  protected ProxyListViewModel mVm;

  protected ActivityProxyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      com.belvavo.proxy.syrorex.databinding.ItemProxyListBinding goodLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.goodLayout = goodLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass, which records the model and requests a rebind.
   */
  public abstract void setVm(@Nullable ProxyListViewModel vm);

  @Nullable
  public ProxyListViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only uses root for layout params.
   */
  @NonNull
  public static ActivityProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProxyListBinding>inflateInternal(inflater, R.layout.activity_proxy_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProxyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProxyListBinding>inflateInternal(inflater, R.layout.activity_proxy_list, null, false, component);
  }

  /**
   * Resolves the binding for an existing activity_proxy_list root with the default component.
   */
  public static ActivityProxyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProxyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProxyListBinding)bind(component, view, R.layout.activity_proxy_list);
  }
}
