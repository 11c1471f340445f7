/*
 * Binds the progress overlay's RelativeLayout and ProgressView from a root view into a
 * CreatePostActivity.IncludedLayout holder, and sets both fields to null on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;
import com.rey.material.widget.ProgressView;

public class CreatePostActivity$IncludedLayout_ViewBinding implements Unbinder {
  private CreatePostActivity.IncludedLayout target;

  public CreatePostActivity$IncludedLayout_ViewBinding(CreatePostActivity.IncludedLayout target,
      View source) {
    this.target = target;

    // The view with id rl_pb_parent is stored in the field pbar; a missing or mistyped view throws
    // here.
    target.pbar = Utils.findRequiredViewAsType(source, R.id.rl_pb_parent, "field 'pbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
  }

  @Override
  public void unbind() {
    CreatePostActivity.IncludedLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.pbar = null;
  }
}
