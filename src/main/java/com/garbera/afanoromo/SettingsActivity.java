package com.garbera.afanoromo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the voice (voice_sex) whose audio the phrases play, kept in the default shared
 * preferences that MainActivity reads.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
