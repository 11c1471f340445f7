/*
 * Looks up the four toolbar views inside a given root view and stores them in the fields of a
 * CommentsActivity.IncludeLayoutToolbar holder, then clears them again on unbind. The constructor
 * fills the holder, and unbind may run only once, since a second call finds the target already
 * null and throws.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class CommentsActivity$IncludeLayoutToolbar_ViewBinding implements Unbinder {
  private CommentsActivity.IncludeLayoutToolbar target;

  public CommentsActivity$IncludeLayoutToolbar_ViewBinding(CommentsActivity.IncludeLayoutToolbar target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a root without these ids stops the binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.ivToolbarBack, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tvToolbarHeading, "field 'tvToolbarHeading'", TextView.class);
    target.ivToolbarCreatePost = Utils.findRequiredViewAsType(source, R.id.ivToolbarCreatePost, "field 'ivToolbarCreatePost'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsActivity.IncludeLayoutToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarHeading = null;
    target.ivToolbarCreatePost = null;
  }
}
