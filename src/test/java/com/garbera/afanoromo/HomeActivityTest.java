/*
 * Robolectric tests of the home screen: its category list, the favourites map it saves, and its
 * share and rate menu items. Each test gets a freshly set-up HomeActivity from the field
 * initializer.
 */
package com.garbera.afanoromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

	@Test
	public void listsCategoriesInOrderWithTheirImagesAndSavesEmptyFavourites() {
		ListView list = (ListView) home.findViewById(R.id.listV_main);
		// There are six categories, one for each image the adapter knows. Position 2 is the third
		// category, Directions.
		assertEquals(6, list.getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Directions", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(R.drawable.cat_directions,
				shadowOf(((ImageView) row.findViewById(R.id.photo)).getDrawable()).getCreatedFromResId());

		// Setting up the home screen alone writes a favourites map with one key per category, and
		// each value is still null. That is why containsKey, not get, tells a saved key from an
		// absent one.
		Map<String, boolean[]> favorites = new MyFavoriteManager(home).readFavoriteList();
		assertEquals(6, favorites.size());
		assertNull(favorites.get("Numbers"));
		assertTrue(favorites.containsKey("Numbers"));
	}

	@Test
	public void shareOffersThePageAddress() {
		shadowOf(home).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("http://www.app.example/page", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePageAndDoesNothingWithoutAStore() {
		shadowOf(home).clickMenuItem(R.id.menu_rate);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.garbera.afanoromo", intent.getDataString());

		// With activity checking on, the shadow refuses any intent that nothing resolves. The null
		// next activity shows that the rate item then starts nothing, and the app does not crash.
		shadowOf(home.getApplication()).checkActivities(true);
		shadowOf(home).clickMenuItem(R.id.menu_rate);
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
