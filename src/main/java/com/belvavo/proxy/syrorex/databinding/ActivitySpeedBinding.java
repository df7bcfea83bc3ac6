/*
 * Holds final references to the views of the activity_speed layout, with static entry points that
 * inflate or bind that layout. The views are a toolbar, two frame layouts, plain View markers and
 * lines, and text labels for speed and quality tiers. No bindable variable or getter exists, so
 * the type only gives callers typed access to views. The inflate and bind overloads without a
 * component argument supply DataBindingUtil's default component and delegate to deprecated
 * overloads. Those pass the activity_speed layout id to inflateInternal or bind.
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

public abstract class ActivitySpeedBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  /**
   * Declared as plain View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final android.view.View gamePoint1;

  @NonNull
  public final android.view.View gamePoint2;

  @NonNull
  public final android.view.View gamePoint3;

  @NonNull
  public final android.view.View gameline;

  @NonNull
  public final android.view.View gameline2;

  @NonNull
  public final android.widget.FrameLayout layoutBan;

  @NonNull
  public final android.widget.FrameLayout layoutNav;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.view.View point1;

  @NonNull
  public final android.view.View point2;

  @NonNull
  public final android.view.View point3;

  @NonNull
  public final android.view.View point4;

  @NonNull
  public final android.widget.TextView tv1080p;

  @NonNull
  public final android.widget.TextView tv4k;

  @NonNull
  public final android.widget.TextView tvGameSpeed;

  @NonNull
  public final android.widget.TextView tvGood;

  @NonNull
  public final android.widget.TextView tvGood2;

  @NonNull
  public final android.widget.TextView tvHd;

  @NonNull
  public final android.widget.TextView tvPoor;

  @NonNull
  public final android.widget.TextView tvSd;

  @NonNull
  public final android.widget.TextView tvSpeed;

  /**
   * Twenty-three view arguments are assigned by position, and many share a type (eleven View, nine
   * TextView), so a reordered call still compiles but binds the wrong views.
   */
  protected ActivitySpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar, android.view.View gamePoint1,
      android.view.View gamePoint2, android.view.View gamePoint3, android.view.View gameline,
      android.view.View gameline2, android.widget.FrameLayout layoutBan,
      android.widget.FrameLayout layoutNav, android.view.View line, android.view.View line2,
      android.view.View point1, android.view.View point2, android.view.View point3,
      android.view.View point4, android.widget.TextView tv1080p, android.widget.TextView tv4k,
      android.widget.TextView tvGameSpeed, android.widget.TextView tvGood,
      android.widget.TextView tvGood2, android.widget.TextView tvHd, android.widget.TextView tvPoor,
      android.widget.TextView tvSd, android.widget.TextView tvSpeed) {
    // The base constructor records the binding component, the root and the observed-field count
    // before the fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.gamePoint1 = gamePoint1;
    this.gamePoint2 = gamePoint2;
    this.gamePoint3 = gamePoint3;
    this.gameline = gameline;
    this.gameline2 = gameline2;
    this.layoutBan = layoutBan;
    this.layoutNav = layoutNav;
    this.line = line;
    this.line2 = line2;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.tv1080p = tv1080p;
    this.tv4k = tv4k;
    this.tvGameSpeed = tvGameSpeed;
    this.tvGood = tvGood;
    this.tvGood2 = tvGood2;
    this.tvHd = tvHd;
    this.tvPoor = tvPoor;
    this.tvSd = tvSd;
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false uses root only to build
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeedBinding>inflateInternal(inflater, R.layout.activity_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout params from the XML root are not applied until the view is added
    // to a container.
    return ViewDataBinding.<ActivitySpeedBinding>inflateInternal(inflater, R.layout.activity_speed, null, false, component);
  }

  public static ActivitySpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree inflated from activity_speed; the library's result is cast to this type.
    return (ActivitySpeedBinding)bind(component, view, R.layout.activity_speed);
  }
}
