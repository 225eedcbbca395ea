/*
 * Shows the static product layout and does nothing beyond setting its content view.
 */
package com.obreno.neshane;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Product extends ActionBarActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product);
	}

}
