/*
 * Robolectric tests of the category screen, which is reached as a user would reach it, through the
 * home list. The file also holds helpers that other test classes reuse. The tests cover groups and
 * child rows, audio on expand and on tap, stars kept across restarts, an unknown category, and the
 * up control.
 */
package com.garbera.afanoromo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app and taps the category's row on the home screen, as a user would. */
	static ActivityController<MainActivity> open(String category) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.listV_main);
		// A category's home list row sits at its index in the categories array, which is the order
		// the home adapter shows.
		int position = Arrays.asList(home.getResources().getStringArray(R.array.categories)).indexOf(category);
		list.performItemClick(null, position, position);
		// The intent HomeActivity started carries the category extra, so building MainActivity
		// from it repeats the tap's navigation.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** Picks the menu item on a screen and starts the screen it asks for. */
	static <T extends Activity> T fromMenu(Activity from, int item, Class<T> screen) {
		shadowOf(from).clickMenuItem(item);
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static int resIdOf(View row, int imageId) {
		return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	static int playing(MainActivity main) {
		// Reads the private mplayer field by name, so renaming that field breaks these tests. The
		// check also requires the player to be playing, not just prepared.
		MediaPlayer player = ReflectionHelpers.getField(main, "mplayer");
		assertTrue(player.isPlaying());
		return shadowOf(player).getSourceResId();
	}

	static View group(MainActivity main, int position) {
		// Builds a fresh group view with no convertView, so the star icon follows the adapter's
		// current flags and not a recycled row.
		return main.getExpandableListAdapter().getGroupView(position, false, null, main.getExpandableListView());
	}

	@Test
	public void showsTheCategorysGroupsWithPhrasesDescriptionsAndIcons() {
		MainActivity main = open("Greeting and Farewell").get();
		assertEquals("Greeting and Farewell", main.getTitle().toString());
		ExpandableListAdapter adapter = main.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals(3, adapter.getChildrenCount(0));
		assertEquals("Farewell", ((TextView) group(main, 1).findViewById(R.id.text1)).getText().toString());

		// Child icons are set per phrase: the first group's three rows carry the male, female and
		// people icons in turn.
		int[] icons = { R.drawable.ic_list_male, R.drawable.ic_list_female, R.drawable.ic_list_people };
		for (int i = 0; i < icons.length; i++) {
			View row = adapter.getChildView(0, i, false, null, main.getExpandableListView());
			assertEquals(icons[i], resIdOf(row, R.id.icon));
		}
		View row = adapter.getChildView(1, 0, true, null, main.getExpandableListView());
		assertEquals("Nagaatti", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertEquals("Goodbye", ((TextView) row.findViewById(R.id.text22)).getText().toString());
		assertEquals(R.drawable.ic_list_conversations, resIdOf(row, R.id.icon));
	}

	@Test
	public void expandingPlaysTheFirstPhraseAndTappingPlaysThePhrase() {
		// Gives every audio source a length and no preparation delay, which the shadow player
		// needs before it can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = open("Directions").get();
		ExpandableListView list = main.getExpandableListView();

		// Expanding a group plays its first phrase in the default male voice. Expanding another
		// group collapses the first one and releases the earlier player, which leaves it in END.
		list.expandGroup(1);
		assertEquals(R.raw.mirgaatti_m, playing(main));
		MediaPlayer previous = ReflectionHelpers.getField(main, "mplayer");
		list.expandGroup(0);
		assertEquals(R.raw.eessa_jira_m, playing(main));
		assertFalse(list.isGroupExpanded(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());

		previous = ReflectionHelpers.getField(main, "mplayer");
		View row = main.getExpandableListAdapter().getChildView(0, 1, true, null, list);
		// Clicking child 1 of group 0 plays that phrase with a new player and releases the
		// previous one. It also swaps the row's audio image for a transition drawable.
		main.onChildClick(list, row, 0, 1, 1);
		assertEquals(R.raw.hoteelli_m, playing(main));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
		assertTrue(((ImageView) row.findViewById(R.id.imageAudio)).getDrawable() instanceof TransitionDrawable);
	}

	@Test
	public void starsAreKeptPerCategoryAfterLeavingAndRestarting() {
		// Stars a Numbers group, then leaves through the full pause, stop and destroy sequence,
		// after which the flags are in storage.
		ActivityController<MainActivity> numbers = open("Numbers");
		group(numbers.get(), 0).findViewById(R.id.imageView1).performClick();
		numbers.pause().stop().destroy();

		ActivityController<MainActivity> eating = open("Eating Out");
		View starred = group(eating.get(), 1);
		starred.findViewById(R.id.imageView1).performClick();
		assertEquals(R.drawable.favon, resIdOf(starred, R.id.imageView1));
		eating.pause().stop().destroy();

		// Reopening Eating Out must show group 1 starred and group 0 not. The Numbers flags saved
		// earlier must also survive Eating Out's own save, so each save keeps the other
		// categories' entries.
		MainActivity reopened = open("Eating Out").get();
		assertEquals(R.drawable.favoff, resIdOf(group(reopened, 0), R.id.imageView1));
		assertEquals(R.drawable.favon, resIdOf(group(reopened, 1), R.id.imageView1));
		assertArrayEquals(new boolean[] { true, false },
				new MyFavoriteManager(reopened).readFavoriteList().get("Numbers"));
	}

	@Test
	public void anUnknownCategoryShowsNoListAndCanBeLeft() {
		Intent intent = new Intent().putExtra("com.garbera.afanoromo.categoryId", "Unknown");
		// An unknown category name leaves the adapter null, and pausing afterwards must not throw.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().pause().get();
		assertNull(main.getExpandableListAdapter());
	}

	@Test
	public void upIsShownAndClosesTheScreen() {
		MainActivity main = open("Numbers").get();
		// The up flag comes from the onCreate of ActionBarExpandableListActivity, and choosing
		// android.R.id.home must finish the screen.
		assertTrue((main.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertTrue(main.isFinishing());
	}
}
