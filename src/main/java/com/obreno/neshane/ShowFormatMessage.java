/*
 * Lists messages in a scrolling list. When Variable.fr is 4 it shows search results for
 * Variable.SearchText; otherwise it shows the messages of the format named by Variable.catName.
 * The options menu switches that view between all, favourite and removed messages by replacing the
 * cursor and rebuilding the list. Each rebuild also refreshes Variable.MessageID with the shown
 * ids in list order.
 */
package com.obreno.neshane;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

public class ShowFormatMessage extends ActionBarActivity {

	/**
	 * The current query result. onCreate and each menu choice replace it, closing the previous one
	 * first, and onDestroy closes the last one.
	 */
	Cursor message;
	SMSCustomAdapter smsAdapter;
	ArrayList<SMS> smsArray;
	ListView smsList;
	SQLiteDB db;

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		if (Variable.fr == 4) {

			message = db.SearchContent(Variable.SearchText);
			showMessage(1);
			// In search mode there is no category name, so the title is only the count, for
			// example "(12)".
			String title = "(" + message.getCount() + ")";
			getSupportActionBar().setTitle(title);

		} else {
			message = db.getMessageByFormatName(Variable.catName + "");
			showMessage(1);
			String title = Variable.catName + "(" + message.getCount() + ")";
			getSupportActionBar().setTitle(title);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false in search mode shows no menu, so the filter items only act on a format
		// list.
		if (Variable.fr != 4) {
			getMenuInflater().inflate(R.menu.smsmenu, menu);
			return super.onCreateOptionsMenu(menu);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.showfav) {
			message.close();
			message = db.getFavMessageByFormatName(Variable.catName + "");
			showMessage(2);

		} else if (item.getItemId() == R.id.showremove) {
			Variable.message = 2;
			message.close();
			message = db.getRemoveMessageByFormatName(Variable.catName + "");
			showMessage(3);

		} else if (item.getItemId() == R.id.showall) {
			message.close();
			message = db.getMessageByFormatName(Variable.catName + "");
			showMessage(1);

		} else if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Walks the cursor from its current position, so it relies on a freshly queried cursor. It
	 * fills Variable.MessageID and the SMS list in the same row order, then gives the list view a
	 * new adapter. An exception before the adapter is set leaves the list as it was.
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
}
