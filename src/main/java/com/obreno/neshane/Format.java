/*
 * Shows the format list from SQLiteDB as a grid of titles, with icons from Variable.formatIcon.
 * Tapping an item stores its position, database id and name in static Variable fields and then
 * opens ShowFormatMessage.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public class Format extends Fragment {
	Main_GridViewAdapter adapter;
	String[] title;
	GridView GV_Main;
	SQLiteDB db;
	int[] IDs;
	/**
	 * fr is set to 0 here, while the menu paths in MainActivity set it to 1 or 2 before opening
	 * ShowMessage.
	 */
	AdapterView.OnItemClickListener showList = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Variable.fr=0;
			Variable.iconPos = position;
			Variable.catID = IDs[position];
			Variable.catName = title[position];
			
			Intent intent = new Intent(getActivity(), ShowFormatMessage.class);
			startActivity(intent);

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		db = new SQLiteDB(getActivity());

		Cursor format = db.GetAllFormat();
		// title and IDs share indexes with the cursor rows, so grid position i maps to row i. The
		// icon array must have at least as many entries.
		title = new String[format.getCount()];
		IDs=new int[format.getCount()];
		
		for (int i = 0; i < format.getCount(); i++) {
			format.moveToNext();
			title[i] = format.getString(format.getColumnIndex("name"));
			IDs[i] = format.getInt(format.getColumnIndex("id"));
		}
		View v = inflater.inflate(R.layout.first_page, container, false);
		GV_Main = (GridView) v.findViewById(R.id.GV_main);

		adapter = new Main_GridViewAdapter(getActivity(), title,
				Variable.formatIcon);
		GV_Main.setAdapter(adapter);
		GV_Main.setOnItemClickListener(showList);

		// The rows are already copied into arrays, so the cursor and database can be closed before
		// the view is shown.
		format.close();
		db.close();
		return v;
	}
}
