/*
 * Lists the subcategories of the category in Variable.catID, all with that category's icon, and
 * opens ShowMessage for the tapped one. The tap handler passes the choice through
 * Variable.subcatID and Variable.subcatName, which ShowMessage reads on start. onCreate also loads
 * the paid flag, font size and font family from the database into Variable. It then closes the
 * cursor and the database, because the arrays already hold all the list needs.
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

public class ShowSubCategoryList extends ActionBarActivity {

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

			// position indexes title and IDs, which are filled in the same loop, so row n is the
			// nth cursor row. Variable.fr is left as Subject set it, 0, so ShowMessage loads by
			// subcategory name.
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

		getSupportActionBar().setTitle(Variable.catName);

		subCat = db.getSubCategoryByCat(Variable.catID);
		title = new String[subCat.getCount()];
		IDs = new int[subCat.getCount()];
		icon = new int[subCat.getCount()];
		int i = 0;
		while (subCat.moveToNext()) {

			title[i] = subCat.getString(subCat.getColumnIndex("name"));
			IDs[i] = subCat.getInt(subCat.getColumnIndex("id"));
			// Every row gets the same icon, the one at Variable.iconPos, which Subject sets to the
			// tapped grid position.
			icon[i++] = Variable.SubjectIcon[Variable.iconPos];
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
