/*
 * Declares the main screen's binding: public fields for its toolbar, buttons, Lottie view, state
 * image and text, and three row layouts, plus a bindable MainViewModel. A concrete subclass
 * implements setVm and decides which views fill the fields. The static factories inflate or bind
 * activity_main, and each one ends in inflateInternal or the base bind call. The overloads without
 * a component fall back to DataBindingUtil's default.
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
import com.belvavo.proxy.syrorex.ui.main.MainViewModel;

public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final android.widget.Button btnList;

  @NonNull
  public final android.widget.Button btnOptimize;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ivProxy;

  @NonNull
  public final android.widget.ImageView ivState;

  @NonNull
  public final android.widget.LinearLayout layoutBooster;

  @NonNull
  public final android.widget.LinearLayout layoutSecurity;

  @NonNull
  public final android.widget.LinearLayout layoutSpeed;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Holds the view model that setVm stores. It is marked bindable, so changes to it are announced
   * under BR.vm.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * The subclass passes 1 as the local field count, which reserves one observer slot for the proxy
   * LiveData.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      android.widget.Button btnList,
      android.widget.Button btnOptimize,
      com.airbnb.lottie.LottieAnimationView ivProxy,
      android.widget.ImageView ivState,
      android.widget.LinearLayout layoutBooster,
      android.widget.LinearLayout layoutSecurity,
      android.widget.LinearLayout layoutSpeed,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnList = btnList;
    this.btnOptimize = btnOptimize;
    this.ivProxy = ivProxy;
    this.ivState = ivState;
    this.layoutBooster = layoutBooster;
    this.layoutSecurity = layoutSecurity;
    this.layoutSpeed = layoutSpeed;
    this.tvState = tvState;
  }

  /**
   * Implementations store vm and schedule a rebind. null is accepted and leaves the bound text
   * views empty.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    // Returns the last value given to setVm, or null if none was set.
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_main; any other layout yields a different
    // binding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
