/*
 * Declares the report screen's view handles, its one bindable variable of type ReportViewModel,
 * and the static entry points that inflate or bind the activity_report layout into a concrete
 * binding. Each inflate overload without a component argument supplies DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one, which calls inflateInternal
 * with the layout id. The bind overloads follow the same pattern. The view fields are final and
 * set once by the protected constructor, so a subclass must pass the views in the exact parameter
 * order.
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
import com.belvavo.proxy.syrorex.ui.report.ReportViewModel;

public abstract class ActivityReportBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final android.widget.Button btnServer;

  @NonNull
  public final android.widget.Button btnTry;

  @NonNull
  public final android.widget.LinearLayout failLayout;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.ImageView ivState;

  @NonNull
  public final android.widget.FrameLayout layoutBan;

  @NonNull
  public final android.widget.FrameLayout layoutNav;

  @NonNull
  public final android.widget.LinearLayout rateLayout;

  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Holds the view model last passed to setVm; getVm returns null until a model has been set.
   */
  @Bindable
  protected ReportViewModel mVm;

  /**
   * Arguments are taken by position; swapping two views of the same type, such as btnServer and
   * btnTry or the three LinearLayouts, would still compile but wire the wrong view to each field.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar, android.widget.Button btnServer,
      android.widget.Button btnTry, android.widget.LinearLayout failLayout,
      android.widget.LinearLayout infoLayout, android.widget.ImageView ivState,
      android.widget.FrameLayout layoutBan, android.widget.FrameLayout layoutNav,
      android.widget.LinearLayout rateLayout, android.widget.RatingBar ratingBar,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnServer = btnServer;
    this.btnTry = btnTry;
    this.failLayout = failLayout;
    this.infoLayout = infoLayout;
    this.ivState = ivState;
    this.layoutBan = layoutBan;
    this.layoutNav = layoutNav;
    this.rateLayout = rateLayout;
    this.ratingBar = ratingBar;
    this.tvState = tvState;
  }

  /**
   * The concrete override stores the model in mVm and schedules a rebind so the bound views pick
   * up its values.
   */
  public abstract void setVm(@Nullable ReportViewModel vm);

  @Nullable
  public ReportViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false uses root only to build
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated; the layout id tells the library which binding to
    // build, and the result is narrowed to this type.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
