/*
 * Assigns each of QuestionsListFragment's thirteen annotated view fields the view with the
 * matching id in the inflated layout, and sets them all back to null on unbind.
 */
package com.tordalix.electricalengineermcqs.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class QuestionsListFragment_ViewBinding implements Unbinder {
  private QuestionsListFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong type; the quoted
   * text names the field in that error.
   */
  public QuestionsListFragment_ViewBinding(QuestionsListFragment target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionTitle, "field 'tvQuestionTitle'", TextView.class);
    target.rvAnswers = Utils.findRequiredViewAsType(source, R.id.rvAnswers, "field 'rvAnswers'", RecyclerView.class);
    // Taken as a plain View with no type check; the fragment then binds IncludedLayout to it to
    // reach the progress views inside.
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.containerPhotoName = Utils.findRequiredViewAsType(source, R.id.containerPhotoName, "field 'containerPhotoName'", LinearLayout.class);
    target.ivNotificationImage = Utils.findRequiredViewAsType(source, R.id.ivNotificationImage, "field 'ivNotificationImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNoQuestions = Utils.findRequiredViewAsType(source, R.id.tvNoQuestions, "field 'tvNoQuestions'", TextView.class);
    target.containerButton = Utils.findRequiredViewAsType(source, R.id.containerButton, "field 'containerButton'", LinearLayout.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", Button.class);
    target.containerComments = Utils.findRequiredViewAsType(source, R.id.containerComments, "field 'containerComments'", LinearLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tvCommentText, "field 'tvCommentText'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionsListFragment target = this.target;
    // A second unbind throws here. The target reference is cleared before the fields, so after
    // unbinding this object no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.rvAnswers = null;
    target.progress_bar_view = null;
    target.btnNext = null;
    target.containerPhotoName = null;
    target.ivNotificationImage = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvNoQuestions = null;
    target.containerButton = null;
    target.btnPrevious = null;
    target.containerComments = null;
    target.tvCommentText = null;
  }
}
