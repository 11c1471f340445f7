/*
 * Assigns ChaptersFragment's rvChapters and progress_bar_view from views under the given source,
 * and nulls them in unbind.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class ChaptersFragment_ViewBinding implements Unbinder {
  private ChaptersFragment target;

  public ChaptersFragment_ViewBinding(ChaptersFragment target, View source) {
    this.target = target;

    target.rvChapters = Utils.findRequiredViewAsType(source, R.id.rvChapters, "field 'rvChapters'", RecyclerView.class);
    // progress_bar_view is looked up as a plain View because it only serves as the root for
    // binding IncludedLayout; a missing id fails here.
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
  }

  @Override
  public void unbind() {
    ChaptersFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapters = null;
    target.progress_bar_view = null;
  }
}
