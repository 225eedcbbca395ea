/*
 * Shows parallel title and icon arrays as list rows, each title in the typeface from the fa.ttf
 * asset. The typeface is loaded once in the constructor and reused for every row. The count
 * follows the title array, so the icon array must be at least as long.
 */
package com.obreno.neshane;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SubCat_ListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	String[] mTitle;
	int[] mIcon;
	Typeface font;

	public SubCat_ListAdapter(Context context, String[] title, int icon[]) {
		this.context = context;
		mTitle = title;
		mIcon = icon;
		font = Typeface.createFromAsset(context.getAssets(), "fa.ttf");

	}

	@Override
	public int getCount() {
		return mTitle.length;
	}

	@Override
	public Object getItem(int position) {
		return mTitle[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused. Each row is built
		// from the arrays at the same position.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.row, parent, false);

		TextView txtTitle = (TextView) itemView.findViewById(R.id.title);
		txtTitle.setTypeface(font);
		ImageView imgIcon = (ImageView) itemView.findViewById(R.id.image);
		txtTitle.setText(mTitle[position]);
		imgIcon.setImageResource(mIcon[position]);

		return itemView;
	}
}
