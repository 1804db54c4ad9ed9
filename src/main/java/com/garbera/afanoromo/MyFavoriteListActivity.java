package com.garbera.afanoromo;

import android.app.ListActivity;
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
 * Favourites: every starred group with its category; tapping one opens that category.
 */
public class MyFavoriteListActivity extends ListActivity {

	private static final String NAME = "NAME";
	private static final String CATEGORY = "category";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		((TextView) findViewById(android.R.id.empty)).setText(R.string.no_favorites);
	}

	/** Built on every resume, so stars changed in a category opened from here show on return. */
	@Override
	protected void onResume() {
		super.onResume();

		Map<String, boolean[]> favorites = new MyFavoriteManager(this).readFavoriteList();
		String[] categories = getResources().getStringArray(R.array.categories);
		TypedArray phrases = getResources().obtainTypedArray(R.array.category_phrases);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

		for (int i = 0; i < categories.length; i++) {
			// Null until the category's screen has been left once.
			boolean[] itemToggled = favorites.get(categories[i]);
			if (itemToggled == null) {
				continue;
			}
			// Flags are by group position, and MainActivity starts a group wherever field 1 changes.
			int group = -1;
			String currentSubcat = "";
			for (String entry : getResources().getStringArray(phrases.getResourceId(i, 0))) {
				String subcat = entry.split("/")[1];
				if (!subcat.equals(currentSubcat)) {
					group++;
					currentSubcat = subcat;
					if (group < itemToggled.length && itemToggled[group]) {
						Map<String, String> row = new HashMap<String, String>();
						row.put(NAME, subcat);
						row.put(CATEGORY, categories[i]);
						rows.add(row);
					}
				}
			}
		}
		phrases.recycle();

		setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { NAME, CATEGORY }, new int[] { android.R.id.text1, android.R.id.text2 }));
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
