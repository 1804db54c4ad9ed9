package com.garbera.afanoromo;

import android.app.Activity;

/**
 * Base of the app's plain screens; the app's theme gives them an action bar from Honeycomb on.
 */
public class ActionBarActivity extends Activity {
}
