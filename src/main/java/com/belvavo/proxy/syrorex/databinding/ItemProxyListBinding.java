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
import com.belvavo.proxy.common.internet.WhProxy;

public abstract class ItemProxyListBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected WhProxy mItem;

  protected ItemProxyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable WhProxy item);

  @Nullable
  public WhProxy getItem() {
    return mItem;
  }

  @NonNull
  public static ItemProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProxyListBinding>inflateInternal(inflater, R.layout.item_proxy_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProxyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProxyListBinding>inflateInternal(inflater, R.layout.item_proxy_list, null, false, component);
  }

  public static ItemProxyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProxyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProxyListBinding)bind(component, view, R.layout.item_proxy_list);
  }
}
