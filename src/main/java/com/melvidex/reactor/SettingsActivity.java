package com.melvidex.reactor;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Turns each mini-game on or off and picks the winning score. The preferences are saved in the
 * default SharedPreferences under the keys that AndroidGlobals names.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
