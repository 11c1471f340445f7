/*
 * Runs the sign-in screen. It validates an email and password, passes them to a view model, and
 * reacts to the view model's live data for loading state, login results and error text. onCreate
 * binds the views, then wires listeners, then observers; both listeners and observers rely on
 * fields set in initialize. A non-null login result is saved to shared preferences, announced with
 * a broadcast, and closes the screen. A successful sign-up started from here also closes it.
 */
package com.tordalix.electricalengineermcqs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordalix.electricalengineermcqs.R;
import com.tordalix.electricalengineermcqs.managers.AppConstantsManager;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;
import com.tordalix.electricalengineermcqs.models.login.LoginData;
import com.tordalix.electricalengineermcqs.models.login.User;
import com.tordalix.electricalengineermcqs.utility.Utils;
import com.tordalix.electricalengineermcqs.viewmodels.LoginActivityViewModel;
import com.rey.material.widget.ProgressView;

public class LoginActivity extends AppCompatActivity {
    /**
     * Plain holders for the views inside the included toolbar and progress layouts. Their fields
     * stay null until initialize binds them.
     */
    IncludeLayoutToolbar includeLayoutToolbar = new IncludeLayoutToolbar();
    IncludedLayout includedLayout_progressbar = new IncludedLayout();

    @BindView(R.id.custom_toolbar)
    View customToolbar;
    @BindView(R.id.containerSignUp)
    LinearLayout containerSignUp;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.progress_bar_view)
    View progress_bar_view;


    private LoginActivityViewModel loginActivityViewModel;
    private SharedPrefsManager sharedPrefsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initialize();
        addEventListener();
        addObserver();
    }


    private void initialize() {
        ButterKnife.bind(this);
        // These nested binds use customToolbar and progress_bar_view as their roots. The activity
        // itself must be bound first, or those roots would still be null.
        ButterKnife.bind(includeLayoutToolbar, customToolbar);
        ButterKnife.bind(includedLayout_progressbar, progress_bar_view);
        includeLayoutToolbar.tvToolbarHeading.setText(getResources().getString(R.string.login));

        sharedPrefsManager = new SharedPrefsManager(this);
        // ViewModelProviders scopes the view model to this activity. The same instance and its
        // live data survive a configuration change.
        loginActivityViewModel = ViewModelProviders.of(this).get(LoginActivityViewModel.class);

    }

    private void addEventListener() {
        includeLayoutToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        containerSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, SignUpActivity.class);
                // onActivityResult matches this request code to handle the sign-up result.
                startActivityForResult(i, AppConstantsManager.ACTIVITY_REQUEST_CODE_SIGNUP);
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataCheck shows its own toast on failure, so nothing more happens here when it
                // returns false.
                if (dataCheck()) {
                    String userName = etUserName.getText().toString();
                    String password = etPassword.getText().toString();
                    callLoginApi(userName, password);
                }
            }
        });
    }


    private void showProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.VISIBLE);
        includedLayout_progressbar.progressBar.start();
    }

    private void hideProgressbar() {
        includedLayout_progressbar.pbar.setVisibility(View.GONE);
    }

    /**
     * The checks run in order and stop at the first failure, giving one toast at a time. For
     * example, an invalid email is reported even when the password is also too short.
     */
    private boolean dataCheck() {
        boolean isEmailValid = Utils.checkEmail(etUserName.getText().toString());

        if (!isEmailValid) {
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is counted on the raw text: "1234567" (7 characters) is rejected and "12345678"
        // (8) passes.
        if (etPassword.getText().toString().length() < 8) {
            Toast.makeText(this, "Password should be at least 8 characters ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void callLoginApi(String userName, String password) {
        loginActivityViewModel.callLoginApi(userName, password);
    }


    private void addObserver() {
        // With this activity as lifecycle owner, callbacks arrive only while it is started and are
        // removed when it is destroyed.
        loginActivityViewModel.getIsLoadingAPI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    hideProgressbar();
                } else {
                    showProgressbar();
                }
            }
        });
        loginActivityViewModel.getLiveLoginData().observe(this, new Observer<LoginData>() {
            @Override
            public void onChanged(LoginData loginData) {
                // Null values are ignored, so only a delivered result saves data, sends the
                // broadcast and ends the screen.
                if (loginData != null) {
                    saveUserData(loginData);
                    sendUpdateAppAfterLoginRegistrationBroadcast();
                    Toast.makeText(LoginActivity.this, "Login Successful!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        loginActivityViewModel.getLiveErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                if (errorMessage != null) {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each value is written only when present. A missing token or user field is skipped rather
     * than stored as null.
     */
    private void saveUserData(LoginData loginData) {
        if (loginData.getToken() != null) {
            sharedPrefsManager.setStringValue("USER_TOKEN", loginData.getToken());
        }
        if (loginData.getUser() != null) {
            User user = loginData.getUser();
            if (user.getId() != null) {
                sharedPrefsManager.setStringValue("user_id", user.getId());
            }
            if (user.getName() != null) {
                sharedPrefsManager.setStringValue("user_name", user.getName());
            }
            if (user.getEmail() != null) {
                sharedPrefsManager.setStringValue("USER_EMAIL", user.getEmail());
            }
            if (user.getImage() != null) {
                sharedPrefsManager.setStringValue("user_image", user.getImage());
            }
        }
    }


    private void sendUpdateAppAfterLoginRegistrationBroadcast() {
        // A receiver registered for this action string can read the success_login extra to learn
        // that a login happened.
        Intent BCIntent = new Intent("broadcast_update_app_after_login_registration");
        BCIntent.putExtra("success_login", true);
        this.sendBroadcast(BCIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-up request code is handled. RESULT_OK from sign-up closes this screen too,
        // while any other result code leaves the login form open.
        switch (requestCode) {
            case AppConstantsManager.ACTIVITY_REQUEST_CODE_SIGNUP:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }


    /**
     * Bound against the included toolbar root rather than the activity, so these IDs are looked up
     * only inside that layout.
     */
    static class IncludeLayoutToolbar {
        @BindView(R.id.ivToolbarBack)
        ImageView ivToolbarBack;
        @BindView(R.id.ivToolbarCreatePost)
        ImageView ivToolbarCreatePost;
        @BindView(R.id.tvToolbarHeading)
        TextView tvToolbarHeading;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

    /**
     * showProgressbar makes the pbar container visible and starts the ProgressView.
     * hideProgressbar only sets the container to GONE.
     */
    static class IncludedLayout {
        @BindView(R.id.progressBar)
        ProgressView progressBar;
        @BindView(R.id.rl_pb_parent)
        RelativeLayout pbar;
    }
}
