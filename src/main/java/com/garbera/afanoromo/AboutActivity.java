package com.garbera.afanoromo;

import android.os.Bundle;
import android.widget.TextView;

/**
 * About: the app's name, as the screen's title, over a short text.
 */
public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.text)).setText(R.string.about_text);
	}
}
