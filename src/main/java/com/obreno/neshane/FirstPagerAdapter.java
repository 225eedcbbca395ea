/*
 * Supplies the two pages of MainActivity's pager with fixed Persian titles. Page 0 is a Subject
 * fragment and page 1 a Format fragment, and each gets its position under current_page.
 */
package com.obreno.neshane;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FirstPagerAdapter extends FragmentPagerAdapter {
	private final int PAGE_COUNT = 2;
	Subject subjectFragment;
	Format formatFragment;

	public FirstPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Bundle data = new Bundle();
		data.putInt("current_page", position);

		// Both fragments are built on every call but only one is returned, and the fields keep the
		// last ones built. Positions past 1 fall back to Format.
		formatFragment = new Format();
		formatFragment.setArguments(data);

		subjectFragment = new Subject();
		subjectFragment.setArguments(data);

		Fragment fragment = null;
		switch (position) {
		case 0:

			fragment = subjectFragment;

			break;
		case 1:

			fragment = formatFragment;

			break;
		default:

			fragment = formatFragment;

			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {

		return PAGE_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions other than 0 and 1 get an empty title.
		String Title = "";
		switch (position) {
		case 0:
			Title = "موضوعات";
			break;
		case 1:
			Title = "سخنان شهدا";
			break;
		}
		return Title;
	}
}
