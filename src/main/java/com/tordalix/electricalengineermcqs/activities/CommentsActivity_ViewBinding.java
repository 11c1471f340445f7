/*
 * Fills the view fields of a CommentsActivity from its window's decor view or from a given root,
 * and nulls them all on unbind. The two plain View fields, customToolbar and progress_bar_view,
 * are what CommentsActivity later passes as roots when binding its toolbar and progress holders,
 * so they must be set before those bindings run.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content set by
    // setContentView are found from here.
    this(target, target.getWindow().getDecorView());
  }

  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.containerCommentPost = Utils.findRequiredViewAsType(source, R.id.containerCommentPost, "field 'containerCommentPost'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.ivSendComment = Utils.findRequiredViewAsType(source, R.id.ivSendComment, "field 'ivSendComment'", ImageView.class);
    target.customToolbar = Utils.findRequiredView(source, R.id.custom_toolbar, "field 'customToolbar'");
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // A second unbind throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
    target.containerCommentPost = null;
    target.etComment = null;
    target.ivSendComment = null;
    target.customToolbar = null;
    target.progress_bar_view = null;
  }
}
