/*
 * Main screen: a two-page ViewPager from FirstPagerAdapter sits under a left SlidingMenu whose
 * list items open other screens by position. The action bar home or settings item toggles the
 * menu, and Back closes it before leaving the activity. The choice for ShowMessage is passed
 * through the static Variable.fr rather than through the Intent.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.slidingmenu.lib.SlidingMenu;

import java.io.IOException;

public class MainActivity extends FragmentActivity {
	SlidingMenu mMenu;
	AdapterView.OnItemClickListener menu = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Positions follow the order of R.array.menu and of the icon array in onCreate.
			// Position 0 only closes the drawer, 9 finishes the activity, and any other position
			// does nothing.
			switch (position) {
			case 0:
				mMenu.toggle();
				break;
			case 1:
				Variable.fr=1;
				Intent intent1 = new Intent(getApplicationContext(),
						ShowMessage.class);
				startActivity(intent1);
				break;
			case 2:
				Variable.fr=2;
				Intent intent2 = new Intent(getApplicationContext(),
						ShowMessage.class);
				startActivity(intent2);
				break;

			case 3:
				Intent intent3 = new Intent(getApplicationContext(),
						Setting.class);
				startActivity(intent3);
				break;
				
			case 4:
				Intent intentsearch = new Intent(getApplicationContext(),
						Search.class);
				startActivity(intentsearch);
				break;
				
			case 5:
				Intent intentproduct = new Intent(getApplicationContext(),
						Product.class);
				startActivity(intentproduct);
				break;
				
			case 6:
				Intent intentab = new Intent(getApplicationContext(),
						About.class);
				startActivity(intentab);
				break;
				
			case 7:
				Intent intentsu = new Intent(getApplicationContext(),
						Support.class);
				startActivity(intentsu);
				break;
				
			case 8:
				Intent intentsms = new Intent(getApplicationContext(),
						SMSSEND.class);
				startActivity(intentsms);
				break;
				
				
			case 9:
				finish();
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FirstPagerAdapter mainPager = new FirstPagerAdapter(fragmentManager);
		final ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
		pager.setAdapter(mainPager);

		mMenu = new SlidingMenu(getApplicationContext());
		mMenu.setMode(SlidingMenu.LEFT);
		mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		mMenu.setShadowWidthRes(R.dimen.shadow_width);

		mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mMenu.setFadeDegree(0.35f);
		mMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		mMenu.setMenu(R.layout.drawer_layout);

		String[] menuTitle = getResources().getStringArray(R.array.menu);

		// LV_Menu is looked up only after setMenu has given the sliding menu its drawer layout.
		ListView lv = (ListView) findViewById(R.id.LV_Menu);
		// The ten icons pair by index with the menu titles, so a change to one array needs the
		// same change to the other.
		SubCat_ListAdapter adapter = new SubCat_ListAdapter(
				getApplicationContext(), menuTitle, new int[] {
						R.drawable.ic_home, R.drawable.ic_star,
						R.drawable.ic_delete, R.drawable.ic_setting,R.drawable.ic_search2,R.drawable.ic_other ,
						R.drawable.ic_about,R.drawable.ic_payment,R.drawable.ic_contact_us,R.drawable.ic_exit });
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(menu);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both the home button and the settings item toggle the drawer, and the call still goes on
		// to the superclass.
		if (item.getItemId() == android.R.id.home
				|| item.getItemId() == R.id.action_settings) {
			mMenu.toggle();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer instead of leaving the activity.
		if (mMenu.isMenuShowing()) {
			mMenu.toggle();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Runs SQLiteDB.createDataBase off the UI thread. An IOException is turned into an Error,
	 * which ends the task's work instead of being returned.
	 */
	public class setDatabase extends AsyncTask<String, Integer, Long>{
		@Override
		protected Long doInBackground(String... arg0) {
			SQLiteDB myDbHelper = new SQLiteDB(getApplicationContext());
			try {
		            myDbHelper.createDataBase();
		 	} catch (IOException ioe) {
		 		throw new Error("Unable to create database");
		 	}
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
		@Override
		protected void onPostExecute(Long result) {

		}
	}
}
