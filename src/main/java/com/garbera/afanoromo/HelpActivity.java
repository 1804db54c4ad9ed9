/*
 * Help screen: puts the help string into the single text view of the shared text page layout and
 * keeps no state.
 */
package com.garbera.afanoromo;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Help: how to use the app.
 */
public class HelpActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.text)).setText(R.string.help_text);
	}
}
