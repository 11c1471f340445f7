/*
 * Assigns the two progress-overlay fields of BooksFragment.IncludedLayout from views found under
 * the given source view, and nulls them again in unbind.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;
import com.rey.material.widget.ProgressView;

public class BooksFragment$IncludedLayout_ViewBinding implements Unbinder {
  private BooksFragment.IncludedLayout target;

  public BooksFragment$IncludedLayout_ViewBinding(BooksFragment.IncludedLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, rather than leaving a null field, if the source lacks
    // rl_pb_parent or progressBar or either view has another type.
    target.pbar = Utils.findRequiredViewAsType(source, R.id.rl_pb_parent, "field 'pbar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressView.class);
  }

  @Override
  public void unbind() {
    BooksFragment.IncludedLayout target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbar = null;
    target.progressBar = null;
  }
}
