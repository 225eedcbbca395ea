/*
 * Shows a start image with the action bar hidden and makes sure the database exists through
 * createDataBase. After three seconds it finishes itself and starts MainActivity, and back presses
 * are ignored while it waits.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import java.io.IOException;

public class Splash extends ActionBarActivity {

	/**
	 * Delay in milliseconds before MainActivity opens.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	ImageView im;


	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		try {
			im = (ImageView) findViewById(R.id.imageView1);
			im.setImageResource(R.drawable.start);
		} catch (Exception e) {

			
		}

		getSupportActionBar().hide();

		SQLiteDB myDbHelper = null;
		try {
			myDbHelper = new SQLiteDB(getApplicationContext());
			myDbHelper.createDataBase();
			myDbHelper.close();
		} catch (IOException e) {
			// If database setup fails, the helper is closed on a best-effort basis and the app
			// stops with an Error instead of continuing without data.
			try {
				myDbHelper.close();
			} catch (Exception r) {
			}
			throw new Error("Unable to create database");
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// Finishing before starting MainActivity keeps the splash screen out of the back
				// stack.
				finish();
				Intent i = new Intent(Splash.this, MainActivity.class);
				startActivity(i);
			}
		}, SPLASH_TIME_OUT);

	}

	public void onBackPressed() {

	}
}
