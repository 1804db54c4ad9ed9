package com.garbera.afanoromo;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Keeps the favourites map, category name to favourite flags by group position, in the app's
 * private storage.
 */
public class MyFavoriteManager {

	private static final String FILE_NAME = "favorites";

	private final Context mContext;

	public MyFavoriteManager(Context context) {
		mContext = context;
	}

	/** The saved map, or null when none was ever saved (or it can't be read). */
	@SuppressWarnings("unchecked")
	public Map<String, boolean[]> readFavoriteList() {
		try {
			ObjectInputStream in = new ObjectInputStream(mContext.openFileInput(FILE_NAME));
			try {
				return (Map<String, boolean[]>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public void saveFavoriteList(Map<String, boolean[]> favorites) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(mContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
			try {
				out.writeObject(favorites);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
