/*
 * Activity that shows the support layout and does nothing else.
 */
package com.obreno.neshane;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Support extends ActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support);

	}
}
