/*
 * Binds the four toolbar views of LoginActivity's nested holder from a given root view, and clears
 * them on unbind. There is no activity-only constructor: the caller supplies the root, which in
 * LoginActivity is the included toolbar view.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class LoginActivity$IncludeLayoutToolbar_ViewBinding implements Unbinder {
  private LoginActivity.IncludeLayoutToolbar target;

  @UiThread
  public LoginActivity$IncludeLayoutToolbar_ViewBinding(LoginActivity.IncludeLayoutToolbar target, View source) {
    this.target = target;

    // Lookups search only below source, so all four IDs must live inside the view passed in. An ID
    // missing there throws with the quoted field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.ivToolbarBack, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tvToolbarHeading, "field 'tvToolbarHeading'", TextView.class);
    target.ivToolbarCreatePost = Utils.findRequiredViewAsType(source, R.id.ivToolbarCreatePost, "field 'ivToolbarCreatePost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity.IncludeLayoutToolbar target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarHeading = null;
    target.ivToolbarCreatePost = null;
  }
}
