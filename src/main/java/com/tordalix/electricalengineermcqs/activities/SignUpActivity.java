/*
 * Collects name, email and password, validates them locally and hands them to
 * SignUpActivityViewModel. The screen reacts to the outcome only through the two LiveData values
 * it observes. One observer toggles the progress overlay. The other stores the returned token and
 * user fields in shared preferences, then sets the result and closes. Views must be bound, in the
 * order onCreate uses, before the listeners and observers that touch them are attached.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;
import com.tordalix.electricalengineermcqs.models.login.User;
import com.tordalix.electricalengineermcqs.models.signup.SignUpDatum;
import com.tordalix.electricalengineermcqs.utility.Utils;
import com.tordalix.electricalengineermcqs.viewmodels.SignUpActivityViewModel;

/**
 * Registers a new user. On success the user is logged in and RESULT_OK tells LoginActivity to
 * close as well.
 */
public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.custom_toolbar)
    View customToolbar;
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;
    @BindView(R.id.etFirstName)
    EditText tieFirstName;
    @BindView(R.id.etLastName)
    EditText tieLastName;
    @BindView(R.id.etEmail)
    EditText tieEmail;
    @BindView(R.id.etPassword)
    EditText tieCreatePassword;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    /**
     * The toolbar and progress includes are LoginActivity's, so its holders are reused.
     */
    LoginActivity.IncludeLayoutToolbar includeLayoutToolbar = new LoginActivity.IncludeLayoutToolbar();
    LoginActivity.IncludedLayout includedLayout_progressbar = new LoginActivity.IncludedLayout();

    private SignUpActivityViewModel signUpActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // The activity bind must come first, so that customToolbar and progress_bar_view are set
        // before the include holders are bound to them.
        ButterKnife.bind(includeLayoutToolbar, customToolbar);
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);
        includeLayoutToolbar.tvToolbarHeading.setText(getResources().getString(R.string.sign_up));
        // ViewModelProviders returns the same view model after a configuration change, so its
        // state and LiveData survive rotation.
        signUpActivityViewModel = ViewModelProviders.of(this).get(SignUpActivityViewModel.class);

        addEventListener();
        addObserver();
    }

    private void addEventListener() {
        includeLayoutToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result stays at the default RESULT_CANCELED.
                finish();
            }
        });
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are sent without any check; only the email and the password are validated.
                if (dataCheck()) {
                    signUpActivityViewModel.callSignUpApi(tieFirstName.getText().toString(),
                            tieLastName.getText().toString(), tieEmail.getText().toString(),
                            tieCreatePassword.getText().toString());
                }
            }
        });
    }

    /**
     * The login screen's rules: a valid email, then a password of at least 8 characters.
     */
    private boolean dataCheck() {
        // The email is checked first, so at most one message shows per tap.
        if (!Utils.checkEmail(tieEmail.getText().toString())) {
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The length counts every character, spaces included: "abcdefg" (7) is refused and
        // "abcdefgh" (8) passes.
        if (tieCreatePassword.getText().toString().length() < 8) {
            Toast.makeText(this, "Password should be at least 8 characters ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void addObserver() {
        signUpActivityViewModel.getIsLoadingAPI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    includedLayout_progressbar.pbar.setVisibility(View.GONE);
                } else {
                    includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
                    includedLayout_progressbar.progressBar.start();
                }
            }
        });
        signUpActivityViewModel.getLiveSignupData().observe(this, new Observer<SignUpDatum>() {
            @Override
            public void onChanged(SignUpDatum signUpDatum) {
                // A null value, or a reply without a user, stores nothing and leaves the screen
                // open.
                if (signUpDatum != null && signUpDatum.getUser() != null) {
                    // Stored under LoginActivity's keys, so the user is logged in.
                    SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(SignUpActivity.this);
                    User user = signUpDatum.getUser();
                    // apply() writes to disk in the background, but it updates the in-memory
                    // values at once, so later reads in this process already see them.
                    sharedPrefsManager.setStringValue("USER_TOKEN", signUpDatum.getToken());
                    sharedPrefsManager.setStringValue("user_id", user.getId());
                    sharedPrefsManager.setStringValue("user_name", user.getName());
                    sharedPrefsManager.setStringValue("USER_EMAIL", user.getEmail());
                    // setResult must come before finish() for the result to reach the calling
                    // activity.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
