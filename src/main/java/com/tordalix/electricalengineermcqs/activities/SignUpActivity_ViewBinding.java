/*
 * Binds SignUpActivity's view fields to the views in its layout, and clears them again later. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * accepts any root view, assigns each field in turn and keeps the target. unbind later uses that
 * target to set every bound field back to null. A second unbind call throws because the stored
 * target is already null.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not under source. The typed lookups below
    // also require the view to be an EditText or a Button.
    target.customToolbar = Utils.findRequiredView(source, R.id.custom_toolbar, "field 'customToolbar'");
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
    target.tieFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'tieFirstName'", EditText.class);
    target.tieLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'tieLastName'", EditText.class);
    target.tieEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'tieEmail'", EditText.class);
    target.tieCreatePassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'tieCreatePassword'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.customToolbar = null;
    target.progress_bar_view = null;
    target.tieFirstName = null;
    target.tieLastName = null;
    target.tieEmail = null;
    target.tieCreatePassword = null;
    target.btnSignIn = null;
  }
}
