/*
 * Assigns BooksFragment's progress_bar_view and rvBooks from views under the given source, and
 * nulls them in unbind.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class BooksFragment_ViewBinding implements Unbinder {
  private BooksFragment target;

  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    this.target = target;

    // progress_bar_view is looked up as a plain View because it only serves as the root for
    // binding IncludedLayout; a missing id fails here.
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
    target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rvChapters, "field 'rvBooks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BooksFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar_view = null;
    target.rvBooks = null;
  }
}
