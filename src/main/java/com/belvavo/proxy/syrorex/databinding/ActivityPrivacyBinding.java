/*
 * Abstract binding for the activity_privacy layout that exposes its title, content text view and
 * agree button as public fields and has no bound variable. Static inflate and bind methods pass
 * R.layout.activity_privacy to ViewDataBinding to obtain the binding; callers then read the fields
 * to set text and listeners themselves.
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

public abstract class ActivityPrivacyBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Agree button, set once in the constructor; this class attaches no listener to it.
   */
  @NonNull
  public final android.widget.Button btnAgree;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views arrive already cast from the subclass, which locates them in the layout.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAgree,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Default-component inflate; attachToRoot decides whether the root joins the given parent.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No-parent form with an explicit component: returns an unattached root with no parent layout
   * params applied.
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  /**
   * For a view that already is the root of activity_privacy.
   */
  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
