/*
 * Two static UI helpers: a whole-string email format check and dismissing the on-screen keyboard.
 */
package com.tordalix.electricalengineermcqs.utility;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    public static boolean checkEmail(String email) {
        // Null is rejected first because Pattern.matcher throws on null; matches() needs the
        // entire string to fit, so "not-an-email" fails.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hand the input method, so nothing is
        // hidden.
        if (focus != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
