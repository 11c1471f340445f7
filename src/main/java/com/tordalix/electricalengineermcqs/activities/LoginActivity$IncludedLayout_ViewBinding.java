/*
 * Binds LoginActivity's progress holder to two views found under a root the caller supplies, and
 * nulls them on unbind. It follows the same single-unbind rule as the other bindings.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;
import com.rey.material.widget.ProgressView;

public class LoginActivity$IncludedLayout_ViewBinding implements Unbinder {
  private LoginActivity.IncludedLayout target;

  @UiThread
  public LoginActivity$IncludedLayout_ViewBinding(LoginActivity.IncludedLayout target, View source) {
    this.target = target;

    // The field name pbar differs from its ID rl_pb_parent. This container, not the ProgressView,
    // is what the activity shows and hides.
    target.pbar = Utils.findRequiredViewAsType(source, R.id.rl_pb_parent, "field 'pbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity.IncludedLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbar = null;
    target.progressBar = null;
  }
}
