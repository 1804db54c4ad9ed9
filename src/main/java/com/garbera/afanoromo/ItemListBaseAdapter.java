/*
 * Turns a list of ItemDetail entries into home list rows. Each row shows the entry's name and an
 * image picked from a fixed table by the entry's image number. The adapter holds the caller's list
 * itself rather than a copy.
 */
package com.garbera.afanoromo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Home list rows: each category's name beside its image.
 */
public class ItemListBaseAdapter extends BaseAdapter {

	// Category images by image number: number 1 is the first category's.
	private static final int[] IMAGES = { R.drawable.cat_greetings, R.drawable.cat_conversation,
			R.drawable.cat_directions, R.drawable.cat_eating, R.drawable.cat_transportation, R.drawable.cat_numbers };

	private final ArrayList<ItemDetail> itemDetailsList;
	private final LayoutInflater inflater;

	public ItemListBaseAdapter(Context context, ArrayList<ItemDetail> results) {
		itemDetailsList = results;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsList.size();
	}

	public Object getItem(int position) {
		return itemDetailsList.get(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, because rows have no other stable key.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only a new row is inflated. Both kinds then get
		// their name and image set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_details_view, parent, false);
		}
		// Image numbers start at 1, so number 3 reads IMAGES[2], the directions image. A number of
		// 0 or above 6 throws.
		ItemDetail item = itemDetailsList.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		((ImageView) convertView.findViewById(R.id.photo)).setImageResource(IMAGES[item.getImageNumber() - 1]);
		return convertView;
	}
}
