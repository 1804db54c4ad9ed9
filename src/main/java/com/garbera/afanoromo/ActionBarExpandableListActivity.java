package com.garbera.afanoromo;

import android.annotation.TargetApi;
import android.app.ExpandableListActivity;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the app's expandable list screens: the action bar shows its home (up) control, which the
 * subclass handles as android.R.id.home.
 */
public class ActionBarExpandableListActivity extends ExpandableListActivity {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
}
