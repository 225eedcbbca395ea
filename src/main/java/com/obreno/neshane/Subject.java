/*
 * Fragment that shows every subject from the database in a grid. On a tap it stores the subject's
 * position, id and name in Variable and opens ShowSubCategoryList. Titles and ids are copied into
 * arrays so the cursor and database can be closed before the view is returned.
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

public class Subject extends Fragment {

	Main_GridViewAdapter adapter;
	String[] title;
	int[] IDs;

	GridView GV_Main;
	SQLiteDB db;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		db = new SQLiteDB(getActivity());
		Cursor subject = db.GetAllSubject();
		title = new String[subject.getCount()];
		IDs = new int[subject.getCount()];
		// moveToNext is called before each read, which moves the cursor from before the first row
		// to row i.
		for (int i = 0; i < subject.getCount(); i++) {
			subject.moveToNext();
			title[i] = subject.getString(subject.getColumnIndex("name"));
			IDs[i] = subject.getInt(subject.getColumnIndex("id"));
		}
		View v = inflater.inflate(R.layout.first_page, container, false);
		GV_Main = (GridView) v.findViewById(R.id.GV_main);
		// The whole Variable.SubjectIcon array is passed, so grid position n shows icon n. iconPos
		// later picks that same icon for the subcategory rows.
		adapter = new Main_GridViewAdapter(getActivity(), title,
				Variable.SubjectIcon);
		GV_Main.setAdapter(adapter);
		GV_Main.setOnItemClickListener(showList);
		subject.close();
		db.close();
		return v;

	}

	AdapterView.OnItemClickListener showList = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Resets fr to 0 so the message screen reached from the subcategory list loads by
			// subcategory name.
			Variable.fr = 0;
			Variable.iconPos = position;
			Variable.catID = IDs[position];
			Variable.catName = title[position];
			Intent intent = new Intent(getActivity(),
					ShowSubCategoryList.class);
			startActivity(intent);
		}
	};
}
