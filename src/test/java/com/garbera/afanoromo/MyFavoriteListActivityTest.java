/*
 * Tests of the favourites screen, using stars saved by real category screens. A star is set by
 * opening a category, tapping a group's star and tearing the screen down, so the flags are written
 * just as they would be in use.
 */
package com.garbera.afanoromo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteListActivityTest {

	private static void star(String category, int group) {
		ActivityController<MainActivity> main = MainActivityTest.open(category);
		MainActivityTest.group(main.get(), group).findViewById(R.id.imageView1).performClick();
		main.pause().stop().destroy();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsStarredGroupsOfEveryCategoryAndOpensOne() {
		// Numbers group 1 and Greeting group 0 get starred. The favourites list walks the
		// categories in array order, so Greeting's row comes first and Numbers' row sits at
		// position 1.
		star("Numbers", 1);
		star("Greeting and Farewell", 0);
		MyFavoriteListActivity favorites = MainActivityTest.fromMenu(MainActivityTest.open("Directions").get(),
				R.id.menu_favorite, MyFavoriteListActivity.class);

		ListView list = favorites.getListView();
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Four and five", text(row, android.R.id.text1));
		assertEquals("Numbers", text(row, android.R.id.text2));

		list.performItemClick(row, 1, 1);
		assertEquals("Numbers",
				shadowOf(favorites).getNextStartedActivity().getStringExtra("com.garbera.afanoromo.categoryId"));
	}

	@Test
	public void saysSoWhenNothingIsStarred() {
		// Only the home screen is set up here, so every saved flag entry is still null. The list
		// stays empty and the empty view shows the no favourites text.
		MyFavoriteListActivity favorites = MainActivityTest.fromMenu(
				Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.menu_favorite, MyFavoriteListActivity.class);
		assertEquals(0, favorites.getListView().getCount());
		View empty = favorites.getListView().getEmptyView();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(favorites.getString(R.string.no_favorites), ((TextView) empty).getText().toString());
	}
}
