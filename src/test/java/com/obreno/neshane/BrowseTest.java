/*
 * Walks the browse paths through real screens: tap a grid or list item, then next() opens the
 * screen it asked for, and titles, rows and icons are checked. Favourite and removed flags are set
 * straight in the database once a list is open, and the options menu is driven with fake items to
 * query the shown list again.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** Subject to sub_subject to messages, format to messages, the favourites and removed lists. */
public class BrowseTest extends AppTest {

	static ListView show(Activity activity, int item) {
		// Calls the handler directly with a fake item, so no menu has to be opened first, then
		// reads back the list view for the new rows.
		activity.onOptionsItemSelected(new RoboMenuItem(item));
		return list(activity);
	}

	@Test
	public void subjectListsItsSubSubjectsAndTheirMessages() throws Exception {
		MainActivity main = launch(MainActivity.class);
		grid(main, 0).performItemClick(null, 2, 2);
		Activity subjects = next();
		assertEquals("جهاد", title(subjects));
		ListView list = list(subjects);
		assertEquals("ایثار", list.getAdapter().getItem(0));
		assertEquals("شهادت", list.getAdapter().getItem(1));
		assertEquals(R.drawable.subject3, drawable(list.getAdapter().getView(1, null, list), R.id.image));

		list.performItemClick(null, 1, 1);
		Activity messages = next();
		// The title is the sub-subject's name with its message count, two here.
		assertEquals("شهادت(2)", title(messages));
		assertEquals("راه شهدا را ادامه دهید.", ((SMS) list(messages).getAdapter().getItem(1)).getText());
		assertTrue(shadowOf(messages).getOptionsMenu().findItem(R.id.showremove) != null);

		SQLiteDB db = new SQLiteDB(app);
		db.setFavoritMessage(9, 1);
		db.setRemoveMessage(10, 1);
		assertEquals(9, ((SMS) show(messages, R.id.showfav).getAdapter().getItem(0)).getID());
		assertEquals(1, list(messages).getCount());
		assertEquals(10, ((SMS) show(messages, R.id.showremove).getAdapter().getItem(0)).getID());
		// Of the sub-subject's two messages, removed message 10 drops out, so showall lists one.
		assertEquals(1, show(messages, R.id.showall).getCount());
		messages.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(messages.isFinishing());
	}

	@Test
	public void formatListsItsMessagesAndFiltersThem() throws Exception {
		// Removed before the screen opens, yet the title still counts all five messages.
		new SQLiteDB(app).setRemoveMessage(3, 1);
		MainActivity main = launch(MainActivity.class);
		grid(main, 1).performItemClick(null, 0, 0);
		Activity messages = next();
		assertEquals("وصیت‌نامه(5)", title(messages));
		new SQLiteDB(app).setFavoritMessage(5, 1);
		assertEquals(5, ((SMS) show(messages, R.id.showfav).getAdapter().getItem(0)).getID());
		assertEquals(3, ((SMS) show(messages, R.id.showremove).getAdapter().getItem(0)).getID());
		assertEquals(5, show(messages, R.id.showall).getCount());
	}

	@Test
	public void menuListsEveryFavouriteAndEveryRemovedMessage() throws Exception {
		SQLiteDB db = new SQLiteDB(app);
		db.setFavoritMessage(2, 1);
		db.setFavoritMessage(11, 1);
		db.setRemoveMessage(4, 1);
		MainActivity main = launch(MainActivity.class);
		ListView menu = (ListView) main.findViewById(R.id.LV_Menu);

		menu.performItemClick(null, 1, 1);
		Activity favourites = next();
		// Menu rows 1 and 2 open every favourite and every removed message; the titles carry the
		// counts, 2 and 1.
		assertEquals(app.getString(R.string.showfav) + "(2)", title(favourites));

		menu.performItemClick(null, 2, 2);
		Activity removed = next();
		assertEquals(app.getString(R.string.showremove) + "(1)", title(removed));
		ListView list = list(removed);
		// Rows of the removed list stay visible although every row there is removed.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).getVisibility());
	}
}
