/*
 * Looks up the four toolbar views inside a given root view and stores them in the fields of a
 * CreatePostActivity.IncludeLayoutToolbar holder, then clears them again on unbind. The
 * constructor must run before the holder's fields are read.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class CreatePostActivity$IncludeLayoutToolbar_ViewBinding implements Unbinder {
  private CreatePostActivity.IncludeLayoutToolbar target;

  public CreatePostActivity$IncludeLayoutToolbar_ViewBinding(
      CreatePostActivity.IncludeLayoutToolbar target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view there has another type;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.ivToolbarBack, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarHeading = Utils.findRequiredViewAsType(source, R.id.tvToolbarHeading, "field 'tvToolbarHeading'", TextView.class);
    target.ivToolbarCreatePost = Utils.findRequiredViewAsType(source, R.id.ivToolbarCreatePost, "field 'ivToolbarCreatePost'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreatePostActivity.IncludeLayoutToolbar target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarHeading = null;
    target.ivToolbarCreatePost = null;
  }
}
