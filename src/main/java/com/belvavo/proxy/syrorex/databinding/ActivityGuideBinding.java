/*
 * Exposes the guide screen's views as public final fields and offers static factories that inflate
 * or bind the activity_guide layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the base bind call. The shorter
 * forms supply DataBindingUtil's default component. The constructor only stores the view
 * references it is given; a subclass decides which views those are.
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

public abstract class ActivityGuideBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPrivacy;

  @NonNull
  public final com.belvavo.proxy.syrorex.view.ViewPagerIndicator indicator;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The local field count goes to the base class, which sizes its table of observed fields from
   * it.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPrivacy,
      com.belvavo.proxy.syrorex.view.ViewPagerIndicator indicator,
      android.widget.TextView tvPrivacy,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrivacy = btnPrivacy;
    this.indicator = indicator;
    this.tvPrivacy = tvPrivacy;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated tree.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_guide layout. The base bind resolves the
    // binding class from that layout id.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
