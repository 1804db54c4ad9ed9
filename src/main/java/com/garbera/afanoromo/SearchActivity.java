/*
 * Builds the search results once, when the screen is created. The query from the search intent is
 * lower-cased and matched as a substring against the lower-cased phrase and description of every
 * entry in every category's phrase array. Each match becomes a row holding its phrase, description
 * and category name. The adapter shows the phrase and description, and a tap passes the category
 * name to MainActivity.
 */
package com.garbera.afanoromo;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search results: the phrases of every category whose phrase or description holds the query,
 * ignoring case; tapping one opens its category.
 */
public class SearchActivity extends ListActivity {

	private static final String NAME = "NAME";
	private static final String DESCRIPTION = "description";
	private static final String CATEGORY = "category";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		((TextView) findViewById(android.R.id.empty)).setText(R.string.no_results);

		// The query extra must be present, because a null query throws here before any row is
		// built.
		String query = getIntent().getStringExtra(SearchManager.QUERY).toLowerCase();
		String[] categories = getResources().getStringArray(R.array.categories);
		// Categories and phrase arrays pair by index: entry i of this typed array names the string
		// array of category i.
		TypedArray phrases = getResources().obtainTypedArray(R.array.category_phrases);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

		for (int i = 0; i < categories.length; i++) {
			for (String entry : getResources().getStringArray(phrases.getResourceId(i, 0))) {
				// Field 3 is the phrase, field 4 its description, as MainActivity reads them.
				String[] item = entry.split("/");
				// Each entry needs at least five slash-separated fields, or the indexing throws.
				// An empty query matches every entry, because contains("") is always true.
				if (item[3].toLowerCase().contains(query) || item[4].toLowerCase().contains(query)) {
					Map<String, String> row = new HashMap<String, String>();
					row.put(NAME, item[3]);
					row.put(DESCRIPTION, item[4]);
					row.put(CATEGORY, categories[i]);
					rows.add(row);
				}
			}
		}
		phrases.recycle();

		setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { NAME, DESCRIPTION }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.MainActivity");
		intent.putExtra("com.garbera.afanoromo.categoryId",
				((Map<String, String>) l.getItemAtPosition(position)).get(CATEGORY));
		startActivity(intent);
	}
}
