/*
 * Shows a list of messages chosen by Variable.fr: those of subcategory Variable.subcatName when it
 * is 0, all favourites when 1, or all removed messages when 2. Only the subcategory view gets the
 * options menu. Its items swap in that subcategory's favourite, removed or full message set. Every
 * load replaces the cursor and rebuilds the adapter through showMessage, which also records the
 * shown ids in Variable.MessageID.
 */
package com.obreno.neshane;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class ShowMessage extends ActionBarActivity {

	Cursor message;
	SMSCustomAdapter smsAdapter;
	ArrayList<SMS> smsArray;
	ListView smsList;
	SQLiteDB db;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// message stays null when fr matches none of the three cases, so this check keeps
		// onDestroy from failing then.
		if (message != null)
			message.close();
		db.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcat_list);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		db = new SQLiteDB(this);
		Variable.isPay = db.getPay();
		if (Variable.fr == 0) {
			message = db.getMessageBySubCatName(Variable.subcatName);
			showMessage(1);
			// The title joins name and row count; a subcategory with 15 messages reads "Name(15)".
			String title = Variable.subcatName + "(" + message.getCount() + ")";
			getSupportActionBar().setTitle(title);

		} else if (Variable.fr == 1) {
			message = db.getAllFavMessage();
			showMessage(1);
			String title = getText(R.string.showfav) + "("
					+ message.getCount() + ")";
			getSupportActionBar().setTitle(title);

		} else if (Variable.fr == 2) {
			Variable.message = 2;
			message = db.getAllRemoveMessage();
			showMessage(1);
			String title = getText(R.string.showremove) + "("
					+ message.getCount() + ")";
			getSupportActionBar().setTitle(title);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The favourite and removed lists opened with fr 1 or 2 return false here and get no menu.
		// The menu items therefore always have a subcategory to filter by.
		if (Variable.fr == 0) {
			getMenuInflater().inflate(R.menu.smsmenu, menu);
			return super.onCreateOptionsMenu(menu);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each choice closes the old cursor before replacing it, so only one cursor is open at a
		// time.
		if (item.getItemId() == R.id.showfav) {
			message.close();
			message = db.getAllFavMessageBySubCat(Variable.subcatName);
			showMessage(2);

		} else if (item.getItemId() == R.id.showremove) {
			Variable.message = 2;
			message.close();
			message = db.getAllRemoveMessageBySubCat(Variable.subcatName);
			showMessage(3);

		} else if (item.getItemId() == R.id.showall) {
			message.close();
			message = db.getMessageBySubCatName(Variable.subcatName);
			showMessage(1);

		} else if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads each remaining cursor row into Variable.MessageID and the SMS list in the same order,
	 * then replaces the list view's adapter. An exception before setAdapter leaves the shown list
	 * unchanged.
	 */
	public void showMessage(int t) {
		try {
			smsArray = new ArrayList<SMS>();
			Variable.MessageID = new int[message.getCount()];
			int i = 0;
			while (message.moveToNext()) {

				Variable.MessageID[i++] = message.getInt(message
						.getColumnIndex("id"));
				smsArray.add(new SMS(message.getInt(message
						.getColumnIndex("id")), "hamed", message
						.getString(message.getColumnIndex("content")),
						message.getInt(message.getColumnIndex("fav")),
						message.getInt(message.getColumnIndex("remove"))));
			}
			smsAdapter = new SMSCustomAdapter(this, R.layout.sms_row, smsArray);
			smsList = (ListView) findViewById(R.id.LV_SubCategory);
			smsList.setItemsCanFocus(false);
			smsList.setAdapter(smsAdapter);
		} catch (Exception e) {
		}
	}

	public void up(View v) {

	}
}
