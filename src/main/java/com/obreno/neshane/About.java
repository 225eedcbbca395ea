/*
 * Activity whose create step only calls the superclass and inflates the about layout; it keeps no
 * state and handles no input.
 */
package com.obreno.neshane;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Static screen that only shows the about layout.
 */
public class About extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
