/*
 * Looks up the two progress views inside a given root view and stores them on an IncludedLayout
 * holder, then clears them on unbind. The constructor fails if either id is missing or has another
 * type, and unbind may run only once before it throws.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;
import com.rey.material.widget.ProgressView;

public class QuestionsListFragment$IncludedLayout_ViewBinding implements Unbinder {
  private QuestionsListFragment.IncludedLayout target;

  public QuestionsListFragment$IncludedLayout_ViewBinding(QuestionsListFragment.IncludedLayout target,
      View source) {
    this.target = target;

    target.pbar = Utils.findRequiredViewAsType(source, R.id.rl_pb_parent, "field 'pbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
  }

  @Override
  public void unbind() {
    QuestionsListFragment.IncludedLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbar = null;
    target.progressBar = null;
  }
}
