/*
 * Tests of search results. Queries go straight to SearchActivity through an ACTION_SEARCH intent,
 * after checks that the manifest routes that intent to it and names it as the default searchable.
 */
package com.garbera.afanoromo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * Sends the query as the search view does, to the activity that takes the app's ACTION_SEARCH.
	 * (Robolectric's SearchManager gives the search view no searchable info, so it sends nothing.)
	 */
	private static SearchActivity search(String query) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName())
				.putExtra(SearchManager.QUERY, query);
		// Fails if the manifest stops sending the app's ACTION_SEARCH to SearchActivity, even
		// though the activity is then built straight from the intent.
		assertEquals(SearchActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	@Test
	public void findsPhrasesAndDescriptionsOfEveryCategoryAndOpensOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(".SearchActivity", app.getPackageManager()
				.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.getString("android.app.default_searchable"));

		// Upper-case EESSA still finds four entries, because both the query and the fields are
		// lower-cased. The first row is a phrase from General Conversation.
		SearchActivity results = search("EESSA");
		ListView list = results.getListView();
		assertEquals(4, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Eessaa dhufte?", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("Where are you from?", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		// The second query runs in its own activity and leaves the first results list untouched.
		assertEquals(1, search("water").getListView().getCount());

		// Tapping the first result sends its category name, not the phrase, as the categoryId
		// extra.
		list.performItemClick(row, 0, 0);
		assertEquals("General Conversation",
				shadowOf(results).getNextStartedActivity().getStringExtra("com.garbera.afanoromo.categoryId"));
	}

	@Test
	public void saysSoWhenNothingMatches() {
		// A query with no match leaves the list empty, and the empty view shows the no results
		// text.
		ListView list = search("zebra").getListView();
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
		assertEquals(list.getContext().getString(R.string.no_results),
				((TextView) list.getEmptyView()).getText().toString());
	}
}
