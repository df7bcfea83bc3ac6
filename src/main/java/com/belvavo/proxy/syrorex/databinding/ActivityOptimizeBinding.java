/*
 * Declares the optimize screen's binding: a toolbar, two buttons, a custom scroll view, a tab
 * layout and a ViewPager2 as public fields, plus a bindable OptimizeViewModel. setVm is left to
 * the concrete subclass, while getVm returns the stored model. The static factories inflate or
 * bind activity_optimize through inflateInternal or the base bind call. Overloads without a
 * component fall back to DataBindingUtil's default.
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
import com.belvavo.proxy.syrorex.ui.optimize.OptimizeViewModel;

public abstract class ActivityOptimizeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final com.belvavo.proxy.syrorex.view.WohooScrollView scrollView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Holds the model given to setVm. It is marked bindable, so updates are announced under BR.vm.
   */
  @Bindable
  protected OptimizeViewModel mVm;

  /**
   * Views arrive in the order declared here; the subclass maps array slots onto these parameters.
   */
  protected ActivityOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      android.widget.Button btnAdd,
      android.widget.Button btnSave,
      com.belvavo.proxy.syrorex.view.WohooScrollView scrollView,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store vm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable OptimizeViewModel vm);

  @Nullable
  public OptimizeViewModel getVm() {
    // Returns null until setVm is called.
    return mVm;
  }

  @NonNull
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and, when attachToRoot is true, receives the inflated tree
    // as a child.
    return ViewDataBinding.<ActivityOptimizeBinding>inflateInternal(inflater, R.layout.activity_optimize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<ActivityOptimizeBinding>inflateInternal(inflater, R.layout.activity_optimize, null, false, component);
  }

  public static ActivityOptimizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOptimizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_optimize.
    return (ActivityOptimizeBinding)bind(component, view, R.layout.activity_optimize);
  }
}
