/*
 * Fills MainActivity's single bound field from a source view and clears it again on unbind.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

/**
 * Binds MainActivity's toolbar include, searched in the activity's whole window.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the source view, and the message names
    // the field.
    target.customToolbar = Utils.findRequiredView(source, R.id.custom_toolbar, "field 'customToolbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
  }
}
