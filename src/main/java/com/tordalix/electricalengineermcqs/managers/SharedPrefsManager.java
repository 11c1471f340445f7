package com.tordalix.electricalengineermcqs.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's string settings, such as the logged-in user and token.
 */
public class SharedPrefsManager {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsManager(Context context) {
        sharedPreferences = context.getSharedPreferences(AppConstantsManager.SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
