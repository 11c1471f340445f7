/*
 * Wires the views of CreatePostActivity's layout into the activity's fields, and clears them
 * again. The constructor looks up each ID under a root view and casts it where a concrete type is
 * given. It then stores the result on the activity. unbind drops the activity reference and nulls
 * every field the constructor set. The target field also serves as the "still bound" flag, so a
 * binding can be unbound only once.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class CreatePostActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to detect a second call.
   */
  private CreatePostActivity target;

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target) {
    // Searches the whole window through the decor view. The activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent under source, and the quoted field text
    // appears in that error. customToolbar and progress_bar_view are stored as plain View with no
    // cast.
    target.customToolbar = Utils.findRequiredView(source, R.id.custom_toolbar, "field 'customToolbar'");
    // The typed variant also casts to the given class. A layout change that swaps the widget type
    // therefore fails here at binding time, not at the first use of the field.
    target.rlAnswer1Container = Utils.findRequiredViewAsType(source, R.id.rlAnswer1Container, "field 'rlAnswer1Container'", ConstraintLayout.class);
    target.rlAnswer2Container = Utils.findRequiredViewAsType(source, R.id.rlAnswer2Container, "field 'rlAnswer2Container'", ConstraintLayout.class);
    target.rlAnswer3Container = Utils.findRequiredViewAsType(source, R.id.rlAnswer3Container, "field 'rlAnswer3Container'", ConstraintLayout.class);
    target.rlAnswer4Container = Utils.findRequiredViewAsType(source, R.id.rlAnswer4Container, "field 'rlAnswer4Container'", ConstraintLayout.class);
    target.clAddAnotherOption = Utils.findRequiredViewAsType(source, R.id.clAddAnotherOption, "field 'clAddAnotherOption'", ConstraintLayout.class);
    target.ivAnswer1Image = Utils.findRequiredViewAsType(source, R.id.ivAnswer1Image, "field 'ivAnswer1Image'", ImageView.class);
    target.ivAnswer2Image = Utils.findRequiredViewAsType(source, R.id.ivAnswer2Image, "field 'ivAnswer2Image'", ImageView.class);
    target.ivAnswer3Image = Utils.findRequiredViewAsType(source, R.id.ivAnswer3Image, "field 'ivAnswer3Image'", ImageView.class);
    target.ivAnswer4Image = Utils.findRequiredViewAsType(source, R.id.ivAnswer4Image, "field 'ivAnswer4Image'", ImageView.class);
    target.spnCategorySpinner = Utils.findRequiredViewAsType(source, R.id.spnCategorySpinner, "field 'spnCategorySpinner'", AppCompatSpinner.class);
    target.containerPostQuestionFields = Utils.findRequiredViewAsType(source, R.id.containerPostQuestionFields, "field 'containerPostQuestionFields'", ConstraintLayout.class);
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
    target.etAnswer1 = Utils.findRequiredViewAsType(source, R.id.etAnswer1, "field 'etAnswer1'", EditText.class);
    target.etAnswer2 = Utils.findRequiredViewAsType(source, R.id.etAnswer2, "field 'etAnswer2'", EditText.class);
    target.etAnswer3 = Utils.findRequiredViewAsType(source, R.id.etAnswer3, "field 'etAnswer3'", EditText.class);
    target.etAnswer4 = Utils.findRequiredViewAsType(source, R.id.etAnswer4, "field 'etAnswer4'", EditText.class);
    target.etQuestionTitle = Utils.findRequiredViewAsType(source, R.id.etQuestionTitle, "field 'etQuestionTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and cleared before the fields are nulled. A second unbind then hits
    // the null check and throws instead of silently repeating.
    CreatePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view hierarchy. Code
    // that touches these fields after unbinding sees null.
    target.customToolbar = null;
    target.rlAnswer1Container = null;
    target.rlAnswer2Container = null;
    target.rlAnswer3Container = null;
    target.rlAnswer4Container = null;
    target.clAddAnotherOption = null;
    target.ivAnswer1Image = null;
    target.ivAnswer2Image = null;
    target.ivAnswer3Image = null;
    target.ivAnswer4Image = null;
    target.spnCategorySpinner = null;
    target.containerPostQuestionFields = null;
    target.progress_bar_view = null;
    target.etAnswer1 = null;
    target.etAnswer2 = null;
    target.etAnswer3 = null;
    target.etAnswer4 = null;
    target.etQuestionTitle = null;
  }
}
