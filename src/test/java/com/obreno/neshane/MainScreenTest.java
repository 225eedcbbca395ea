/*
 * Checks start-up and the main screen: Splash copies the database when it is missing and opens the
 * main screen after three seconds, the pager shows the subject and format grids whose taps open
 * their lists, and the sliding menu opens, closes and starts each screen from its rows.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Start, the main screen and the sliding menu. */
public class MainScreenTest extends AppTest {

	@Test
	public void splashCopiesTheDatabaseAndOpensMainAfterThreeSeconds() throws Exception {
		File db = app.getDatabasePath("neshane.db");
		// Deletes the copy made before the test so Splash has to make it again.
		assertTrue(db.delete());
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		assertEquals(R.drawable.start, drawable(splash.get().getWindow().getDecorView(), R.id.imageView1));
		// The subjects can be read right after setup, so the copy is done while Splash is created,
		// not after the delay.
		assertEquals(3, new SQLiteDB(app).GetAllSubject().getCount());

		// Idling the looper 2900 ms leaves Splash open; 100 ms more reaches 3000, and it finishes
		// and starts the main screen.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(splash.get().isFinishing());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.get().isFinishing());
		assertTrue(next() instanceof MainActivity);
	}

	@Test
	public void anExistingDatabaseIsNotCopiedAgain() {
		// A favourite flag set before Splash runs survives, which a fresh copy of the shipped file
		// would lose.
		new SQLiteDB(app).setFavoritMessage(1, 1);
		launch(Splash.class);
		assertEquals(1, new SQLiteDB(app).getFavMessage(1));
	}

	@Test
	public void mainShowsSubjectsAndFormatsAndTheirTapsOpenTheirLists() throws Exception {
		MainActivity main = launch(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		assertEquals("موضوعات", pager.getAdapter().getPageTitle(0));
		assertEquals("سخنان شهدا", pager.getAdapter().getPageTitle(1));

		GridView subjects = grid(main, 0);
		assertEquals(3, subjects.getCount());
		View item = subjects.getAdapter().getView(2, null, subjects);
		assertEquals("جهاد", text(item, R.id.item_text));
		assertEquals("fa.ttf", font((TextView) item.findViewById(R.id.item_text)));
		assertEquals(R.drawable.subject3, drawable(item, R.id.item_image));
		GridView formats = grid(main, 1);
		assertEquals("خاطره", formats.getAdapter().getItem(1));

		subjects.performItemClick(null, 1, 1);
		assertTrue(next() instanceof ShowSubCategoryList);
		formats.performItemClick(null, 0, 0);
		assertTrue(next() instanceof ShowFormatMessage);
	}

	@Test
	public void slidingMenuTogglesAndOpensEachScreen() throws Exception {
		MainActivity main = launch(MainActivity.class);
		ListView menu = (ListView) main.findViewById(R.id.LV_Menu);
		assertEquals(10, menu.getCount());
		assertEquals("خروج", menu.getAdapter().getItem(9));
		assertEquals(R.drawable.ic_exit, drawable(menu.getAdapter().getView(9, null, menu), R.id.image));
		assertFalse(main.mMenu.isMenuShowing());
		assertFalse(menu.isShown());

		// Row 0 toggles the menu rather than opening a screen.
		menu.performItemClick(null, 0, 0);
		assertTrue(menu.isShown());
		// Back with the menu open only closes it; the activity keeps running.
		main.onBackPressed();
		assertFalse(main.mMenu.isMenuShowing());
		assertFalse(main.isFinishing());
		// The settings action item opens the menu, not the settings screen.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertTrue(main.mMenu.isMenuShowing());

		// Rows 1 to 8 in order; rows 1 and 2 both open ShowMessage, for favourites and for removed
		// messages.
		Class<?>[] screens = { ShowMessage.class, ShowMessage.class, Setting.class,
				Search.class, Product.class, About.class, Support.class, SMSSEND.class };
		for (int i = 1; i <= 8; i++) {
			menu.performItemClick(null, i, i);
			Activity screen = next();
			assertEquals(screens[i - 1], screen.getClass());
		}
		// Row 9, exit, finishes the main screen.
		menu.performItemClick(null, 9, 9);
		assertTrue(main.isFinishing());
	}
}
