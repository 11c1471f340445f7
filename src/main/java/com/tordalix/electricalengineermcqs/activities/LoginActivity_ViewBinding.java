/*
 * Binds LoginActivity's own fields to the views in its layout, and nulls them on unbind. The
 * toolbar and progress roots are stored untyped so the activity can bind its nested holders
 * against them. unbind may run only once.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordalix.electricalengineermcqs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so it works only after setContentView. LoginActivity calls
    // ButterKnife.bind right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing ID throws during binding, naming the field in the message, instead of leaving a
    // null that fails later.
    target.customToolbar = Utils.findRequiredView(source, R.id.custom_toolbar, "field 'customToolbar'");
    target.progress_bar_view = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progress_bar_view'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.containerSignUp = Utils.findRequiredViewAsType(source, R.id.containerSignUp, "field 'containerSignUp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.progress_bar_view = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnSignIn = null;
    target.containerSignUp = null;
  }
}
