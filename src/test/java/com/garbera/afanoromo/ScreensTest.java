/*
 * Tests of the settings, help and about screens. Each screen is opened from the menu of the home
 * screen that the field sets up.
 */
package com.garbera.afanoromo;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

	/**
	 * Help and about both fill the same text view of the shared text page layout, so one lookup
	 * serves both.
	 */
	private static String text(android.app.Activity screen) {
		return ((TextView) screen.findViewById(R.id.text)).getText().toString();
	}

	@Test
	@SuppressWarnings("deprecation")
	public void femaleVoiceMakesPhrasesPlayTheirFemaleAudio() {
		SettingsActivity settings = MainActivityTest.fromMenu(home, R.id.menu_setting, SettingsActivity.class);
		// The voice preference starts as male. Setting it to female writes the default shared
		// preferences that MainActivity reads when it plays audio.
		ListPreference voice = (ListPreference) settings.findPreference("voice_sex");
		assertEquals("male", voice.getValue());
		voice.setValue("female");

		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = MainActivityTest.open("Numbers").get();
		// Expanding Numbers group 1 then plays that phrase's female audio resource instead of the
		// male one.
		main.getExpandableListView().expandGroup(1);
		assertEquals(R.raw.afur_f, MainActivityTest.playing(main));
	}

	@Test
	public void helpShowsTheHelpText() {
		HelpActivity help = MainActivityTest.fromMenu(home, R.id.menu_help, HelpActivity.class);
		assertEquals(help.getString(R.string.help_text), text(help));
	}

	@Test
	public void aboutShowsTheAppsNameAndText() {
		AboutActivity about = MainActivityTest.fromMenu(home, R.id.menu_about, AboutActivity.class);
		// About is checked for both its title and its text, while help is checked only for its
		// text.
		assertEquals(about.getString(R.string.app_name), about.getTitle().toString());
		assertEquals(about.getString(R.string.about_text), text(about));
	}
}
