/*
 * Abstract binding for activity_function that holds its toolbar, a Lottie animation view and four
 * text views for speed, tips, title and unit. Its static factories inflate
 * R.layout.activity_function or bind an existing view of it. ActivityFunctionBindingImpl, which
 * the mapper builds, fills the fields through the protected constructor.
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

public abstract class ActivityFunctionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnit;

  /**
   * Views come in field-name order, and each is stored once in a final field, so these references
   * never change during the binding's life.
   */
  protected ActivityFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      com.airbnb.lottie.LottieAnimationView lottieView,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvTips,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.lottieView = lottieView;
    this.tvSpeed = tvSpeed;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any component given is passed through to inflateInternal, while the overloads without one
    // supply DataBindingUtil's default component.
    return ViewDataBinding.<ActivityFunctionBinding>inflateInternal(inflater, R.layout.activity_function, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null root and attachToRoot false leave adding the root view to the
    // caller.
    return ViewDataBinding.<ActivityFunctionBinding>inflateInternal(inflater, R.layout.activity_function, null, false, component);
  }

  public static ActivityFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the app's mapper, which returns ActivityFunctionBindingImpl only when the
    // view's tag is "layout/activity_function_0" and throws otherwise.
    return (ActivityFunctionBinding)bind(component, view, R.layout.activity_function);
  }
}
