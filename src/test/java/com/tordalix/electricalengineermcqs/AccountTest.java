/*
 * Drives login and sign-up through the real activities against the test backend. The login screen
 * is reached by tapping comments on a chapter's first question while logged out. Each test fills
 * the form fields, clicks the button, polls the main looper until the screen finishes or a toast
 * appears, and then checks the toast text and the values written through SharedPrefsManager.
 * Client-side checks are expected to stop a request before any reply can arrive.
 */
package com.tordalix.electricalengineermcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tordalix.electricalengineermcqs.activities.LoginActivity;
import com.tordalix.electricalengineermcqs.activities.SignUpActivity;
import com.tordalix.electricalengineermcqs.managers.SharedPrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the question screen, and signing up from the login screen.
 */
public class AccountTest extends AppTestBase {

    private LoginActivity openLogin() {
        // Book 0, chapter 0 has questions, so the comments container is on screen. With no stored
        // token the tap shows a toast and starts LoginActivity instead of comments.
        openChapter(0, 0);
        top().findViewById(R.id.containerComments).performClick();
        assertEquals("You must be logged in to post a comment", lastToast());
        return follow(activity, LoginActivity.class).get();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.etUserName, email);
        type(login, R.id.etPassword, password);
        // Toasts are cleared before each click, so a later shownToastCount reflects only this
        // attempt.
        ShadowToast.reset();
        login.findViewById(R.id.btnSignIn).performClick();
    }

    private String stored(String key) {
        // The empty-string default makes a missing key read as "" rather than null.
        return new SharedPrefsManager(context).getStringValue(key, "");
    }

    @Test
    public void rightCredentialsLogInAndCloseTheScreen() {
        LoginActivity login = openLogin();
        logIn(login, "ada@example.com", "ohmslaw123");
        // The login reply comes back asynchronously, so the test polls until the activity finishes
        // itself.
        waitFor("login", login::isFinishing);

        assertEquals("Login Successful!", lastToast());
        // Only non-emptiness is checked, since the token value comes from the backend.
        assertFalse(stored("USER_TOKEN").isEmpty());
        assertEquals("1", stored("user_id"));
        assertEquals("Ada Volta", stored("user_name"));
        assertEquals("ada@example.com", stored("USER_EMAIL"));
    }

    @Test
    public void theChecksGoEmailFirstThenPasswordAndSendNothing() {
        LoginActivity login = openLogin();

        logIn(login, "not-an-email", "short");
        assertEquals("Please enter valid email address", lastToast());
        logIn(login, "ada@example.com", "ohm1234");
        assertEquals("Password should be at least 8 characters ", lastToast());
        // This wait has no real condition: it idles the main looper for about 500 ms, giving any
        // stray network reply time to post a toast.
        long until = System.currentTimeMillis() + 500;
        waitFor("no reply", () -> System.currentTimeMillis() > until);
        // The reset inside the second logIn cleared the email toast, so a count of exactly one
        // means only the password toast was shown and no reply toast followed.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCredentialsShowTheBackendsError() {
        LoginActivity login = openLogin();
        logIn(login, "ada@example.com", "wrong-password");

        // The wrong-password reply arrives asynchronously, so the test waits for the first toast
        // after the reset.
        waitFor("error", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("These credentials do not match our records.", lastToast());
        assertFalse(login.isFinishing());
        // A failed login must leave no token stored.
        assertEquals("", stored("USER_TOKEN"));
    }

    @Test
    public void signingUpLogsTheNewUserInAndClosesBothScreens() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.containerSignUp).performClick();
        // Peeking leaves the intent queued, so follow below can still take it.
        ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(2302, request.requestCode);
        SignUpActivity signUp = follow(login, SignUpActivity.class).get();

        // The nanoTime suffix gives each run a different address, so repeated runs against the
        // same backend do not reuse one.
        String email = "grace" + System.nanoTime() + "@example.com";
        type(signUp, R.id.etFirstName, "Grace");
        type(signUp, R.id.etLastName, "Ampere");
        type(signUp, R.id.etEmail, email);
        // A short password is refused locally, before any sign-up request.
        type(signUp, R.id.etPassword, "short");
        signUp.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Password should be at least 8 characters ", lastToast());
        type(signUp, R.id.etPassword, "capacitor99");
        signUp.findViewById(R.id.btnSignIn).performClick();
        waitFor("sign-up", signUp::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals("Grace Ampere", stored("user_name"));
        assertFalse(stored("USER_TOKEN").isEmpty());
        // Robolectric does not deliver the activity result by itself, so it is fed back by hand;
        // with RESULT_OK the login screen is expected to close as well.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());

        // A fresh login screen shows that the newly registered credentials work against the
        // backend.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(again, email, "capacitor99");
        waitFor("login", again::isFinishing);
        assertEquals("Login Successful!", lastToast());
    }
}
