/*
 * Lists the subjects that match Variable.SearchText and opens ShowMessage for the tapped one. On
 * tap it sets Variable.fr to 0, so ShowMessage loads messages for the chosen name. Like the
 * category list, it loads the paid flag, font size and font family into Variable. It closes the
 * cursor and the database at the end of onCreate.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ShowSubjectSearch extends ActionBarActivity {

	Cursor subCat;
	SubCat_ListAdapter adapter;
	String[] title;
	int icon[], IDs[];
	ListView LV_SubcatList;
	SQLiteDB db;

	AdapterView.OnItemClickListener showMessage = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			// fr may still hold a search or favourites value from an earlier screen; resetting it
			// to 0 makes ShowMessage query by Variable.subcatName.
			Variable.fr = 0;
			Variable.subcatID = IDs[position];
			Variable.subcatName = title[position];

			Intent intent = new Intent(getApplicationContext(),
					ShowMessage.class);
			startActivity(intent);

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcat_list);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		db = new SQLiteDB(getApplicationContext());

		subCat = db.SearchSubject(Variable.SearchText);
		title = new String[subCat.getCount()];
		IDs = new int[subCat.getCount()];
		icon = new int[subCat.getCount()];
		int i = 0;
		// Only the name column is read. ShowMessage finds messages through Variable.subcatName,
		// which the tap handler takes from these titles.
		while (subCat.moveToNext()) {

			title[i++] = subCat.getString(subCat.getColumnIndex("name"));

		}

		LV_SubcatList = (ListView) findViewById(R.id.LV_SubCategory);
		adapter = new SubCat_ListAdapter(this.getApplicationContext(), title,
				icon);
		LV_SubcatList.setAdapter(adapter);

		LV_SubcatList.setOnItemClickListener(showMessage);

		Variable.isPay = db.getPay();
		Variable.fontSize = db.getFontSize();
		Variable.fontFamily = db.getFontFamily();
		subCat.close();
		db.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
