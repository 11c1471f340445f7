/*
 * Binds the progress overlay container and its ProgressView from a root view into a
 * CommentsActivity.IncludedLayout holder, and nulls both fields on unbind.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;
import com.rey.material.widget.ProgressView;

public class CommentsActivity$IncludedLayout_ViewBinding implements Unbinder {
  private CommentsActivity.IncludedLayout target;

  public CommentsActivity$IncludedLayout_ViewBinding(CommentsActivity.IncludedLayout target,
      View source) {
    this.target = target;

    target.pbar = Utils.findRequiredViewAsType(source, R.id.rl_pb_parent, "field 'pbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
  }

  @Override
  public void unbind() {
    CommentsActivity.IncludedLayout target = this.target;
    // The target doubles as a once-only flag: after the first unbind it is null, so a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbar = null;
    target.progressBar = null;
  }
}
