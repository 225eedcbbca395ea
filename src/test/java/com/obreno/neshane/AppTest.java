/*
 * Base for the screen tests: it runs them under Robolectric, copies the shipped database again
 * before each test, and offers helpers that launch an activity, start whichever activity the app
 * asked for last, run the main looper, and read titles, texts, drawables and typefaces back from
 * views.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Helpers that do the host's part: each test's database is copied as Splash copies it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void copyDatabase() throws IOException {
		new SQLiteDB(app).createDataBase();
	}

	static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that the app asked for last, as the system would. */
	Activity next() throws ClassNotFoundException {
		// Each call takes the intent off Robolectric's queue, so a started screen is consumed
		// once; a screen that started nothing fails the test here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull(intent);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Page 0 is the subject grid, page 1 the format grid. */
	static GridView grid(MainActivity main, int page) {
		// The pager's fragment adapter tags each page's fragment as android:switcher:, the pager
		// id and the item id, which is the page position.
		Fragment fragment = main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + page);
		return (GridView) fragment.getView().findViewById(R.id.GV_main);
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.LV_SubCategory);
	}

	static String title(Activity activity) {
		return ((ActionBarActivity) activity).getSupportActionBar().getTitle().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The resource that the image view's drawable was made from. */
	static int drawable(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The asset that the view's typeface was loaded from. */
	static String font(TextView view) {
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * Converts sp to pixels, the unit getTextSize reports, so sizes taken from settings can be
	 * compared.
	 */
	float sp(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				app.getResources().getDisplayMetrics());
	}
}
