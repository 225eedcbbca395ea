/*
 * Before each test, opens the second sub-subject of the first subject through the real screens and
 * takes the second row shown. The tests then check its text, font and size, and what its
 * favourite, remove, share, SMS and copy icons do to the database, the row and the intents sent.
 * One test also tracks every guarded resource opened while rows are built.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The actions on a message row of ShowMessage. */
public class MessageRowTest extends AppTest {

	ListView list;
	View row;

	@Before
	public void openSubSubject() throws Exception {
		MainActivity main = launch(MainActivity.class);
		grid(main, 0).performItemClick(null, 0, 0);
		ListView subSubjects = list(next());
		subSubjects.performItemClick(null, 1, 1);
		list = list(next());
		// getChildAt counts laid-out children, so this is the second message on screen, number 2.
		row = list.getChildAt(1);
	}

	@Test
	public void rowShowsNumberAndTextInTheChosenFontAndSize() {
		assertEquals("2", text(row, R.id.TV_category));
		assertEquals("صبر کلید امید است؛ ناامید نشوید.", text(row, R.id.TV_showSMS));
		TextView message = (TextView) row.findViewById(R.id.TV_showSMS);
		// The default size 22, converted to pixels as the view reports it.
		assertEquals(sp(Variable.fontSize), message.getTextSize(), 0.01);
		assertEquals("fa.ttf", font(message));
		assertEquals(R.drawable.fav_off, drawable(row, R.id.IV_fav));
	}

	@Test
	public void favouriteTogglesInTheDatabaseAndTheImage() {
		row.findViewById(R.id.IV_fav).performClick();
		assertEquals(1, new SQLiteDB(app).getFavMessage(2));
		assertEquals(R.drawable.fav_on, drawable(row, R.id.IV_fav));
		// A freshly built row for the same position reads the new flag back, not just the tapped
		// image.
		assertEquals(R.drawable.fav_on, drawable(list.getAdapter().getView(1, null, list), R.id.IV_fav));
		row.findViewById(R.id.IV_fav).performClick();
		assertEquals(0, new SQLiteDB(app).getFavMessage(2));
		assertEquals(R.drawable.fav_off, drawable(row, R.id.IV_fav));
	}

	@Test
	public void removeTogglesInTheDatabaseAndHidesTheRowWhenItsAnimationEnds() {
		row.findViewById(R.id.IV_Remove).performClick();
		assertEquals(1, new SQLiteDB(app).getRemoveMessage(2));
		// The flag is written at once, but the row hides only when its animation ends.
		assertEquals(View.VISIBLE, row.getVisibility());
		endAnimation(row);
		assertEquals(View.GONE, row.getVisibility());

		row.findViewById(R.id.IV_Remove).performClick();
		assertEquals(0, new SQLiteDB(app).getRemoveMessage(2));
	}

	@Test
	public void scrolledRowsCloseWhatTheyOpen() {
		// CloseGuard reports where each guarded resource was opened and reports it again on close;
		// anything left in the set was never closed.
		final Set<Throwable> open = new HashSet<Throwable>();
		CloseGuard.setTracker(new CloseGuard.Tracker() {
			public void open(Throwable site) { open.add(site); }
			public void close(Throwable site) { open.remove(site); }
		});
		try {
			for (int position = 0; position < list.getCount(); position++)
				list.getAdapter().getView(position, null, list);
		} finally {
			// Cleared in finally so the tracker does not outlive this test.
			CloseGuard.setTracker(null);
		}
		assertEquals(new HashSet<Throwable>(), open);
	}

	static void endAnimation(View row) {
		Animation animation = row.getAnimation();
		// Time 0 starts the animation, and a time past its duration ends it and calls its end
		// listener; idle then runs whatever that posted.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(animation.getDuration() + 1, new Transformation());
		idle();
	}

	@Test
	public void shareSmsAndCopyHandTheTextOn() {
		String text = "صبر کلید امید است؛ ناامید نشوید.";
		row.findViewById(R.id.IV_share).performClick();
		// Share goes through a chooser, so the text sits on the wrapped intent.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

		row.findViewById(R.id.IV_Message).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(text, sms.getStringExtra("sms_body"));

		row.findViewById(R.id.IV_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("copy to clip board", ShadowToast.getTextOfLatestToast());
	}
}
