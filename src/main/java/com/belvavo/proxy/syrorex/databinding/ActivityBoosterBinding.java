/*
 * Abstract binding for activity_booster that exposes its toolbar, three buttons and the connect
 * container as final fields. Its static factories inflate R.layout.activity_booster or bind an
 * existing view of it. ActivityBoosterBindingImpl supplies the views through the protected
 * constructor.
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

public abstract class ActivityBoosterBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar actionBar;

  @NonNull
  public final android.widget.Button btnConnect;

  @NonNull
  public final android.widget.Button btnSecurity;

  @NonNull
  public final android.widget.Button btnSpeed;

  @NonNull
  public final android.widget.LinearLayout layoutConnect;

  /**
   * Arguments arrive in field-name order, not layout order, and the Impl reorders its slots to
   * fit. For example, layoutConnect comes last here but occupies slot 2.
   */
  protected ActivityBoosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar actionBar,
      android.widget.Button btnConnect,
      android.widget.Button btnSecurity,
      android.widget.Button btnSpeed,
      android.widget.LinearLayout layoutConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnConnect = btnConnect;
    this.btnSecurity = btnSecurity;
    this.btnSpeed = btnSpeed;
    this.layoutConnect = layoutConnect;
  }

  @NonNull
  public static ActivityBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component; root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoosterBinding>inflateInternal(inflater, R.layout.activity_booster, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned binding's root is detached and carries
    // no layout params from a parent.
    return ViewDataBinding.<ActivityBoosterBinding>inflateInternal(inflater, R.layout.activity_booster, null, false, component);
  }

  public static ActivityBoosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root of this layout with its tag intact, or the mapper throws. The cast
    // matches the ActivityBoosterBindingImpl the mapper returns.
    return (ActivityBoosterBinding)bind(component, view, R.layout.activity_booster);
  }
}
