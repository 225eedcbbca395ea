/*
 * Covers the settings, search, text-only and SMS screens by driving their widgets directly and
 * starting whatever they ask for with next(). The settings test changes values through the screen,
 * reads the stored values from the database, reopens the screen, and finally opens a message list
 * to see the new size and font applied.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

/** Settings, search, the static screens and contact by SMS. */
public class ScreensTest extends AppTest {

	@Test
	public void settingKeepsSizeAndFontForLaterLists() throws Exception {
		Setting setting = launch(Setting.class);
		// Defaults: progress 4 matches size 22, and the first font is checked.
		assertEquals(4, ((SeekBar) setting.findViewById(R.id.SB_sizeFont)).getProgress());
		assertEquals(R.id.font1, ((RadioGroup) setting.findViewById(R.id.RG_font)).getCheckedRadioButtonId());
		assertEquals("BTitrBd.ttf", font((RadioButton) setting.findViewById(R.id.font7)));

		((SeekBar) setting.findViewById(R.id.SB_sizeFont)).setProgress(12);
		assertEquals(sp(30), ((TextView) setting.findViewById(R.id.sample)).getTextSize(), 0.01);
		((RadioButton) setting.findViewById(R.id.font3)).setChecked(true);
		SQLiteDB db = new SQLiteDB(app);
		// Both changes are stored as soon as they are made; no save step is needed.
		assertEquals(30, db.getFontSize());
		assertEquals(2, db.getFontFamily());

		Setting again = launch(Setting.class);
		assertEquals(12, ((SeekBar) again.findViewById(R.id.SB_sizeFont)).getProgress());
		assertEquals(R.id.font3, ((RadioGroup) again.findViewById(R.id.RG_font)).getCheckedRadioButtonId());

		MainActivity main = launch(MainActivity.class);
		grid(main, 1).performItemClick(null, 1, 1);
		ListView list = list(next());
		TextView message = (TextView) list.getChildAt(0).findViewById(R.id.TV_showSMS);
		assertEquals(sp(30), message.getTextSize(), 0.01);
		// The third font button is index 2 in Variable.fonts.
		assertEquals("BHoma.ttf", font(message));
	}

	Activity search(Activity search, String words, int option) throws ClassNotFoundException {
		((EditText) search.findViewById(R.id.ETSearch)).setText(words);
		((RadioButton) search.findViewById(option)).setChecked(true);
		search.findViewById(R.id.SearchBTN).performClick();
		return next();
	}

	@Test
	public void searchByContentAndBySubject() throws Exception {
		Activity search = launch(Search.class);
		// search1 searches message text; the title has no name, only the count, and the result
		// screen has no options menu.
		Activity found = search(search, "امید", R.id.search1);
		assertEquals("(2)", title(found));
		assertEquals(2, list(found).getCount());
		assertNull(shadowOf(found).getOptionsMenu());

		// search2 finds subjects instead, and a tap on the one found opens its messages.
		Activity subjects = search(search, "نماز", R.id.search2);
		ListView list = list(subjects);
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		Activity messages = next();
		assertEquals("نماز(2)", title(messages));
	}

	@Test
	public void productAboutAndSupportShowTheirText() throws Exception {
		ListView menu = (ListView) launch(MainActivity.class).findViewById(R.id.LV_Menu);
		int[] texts = { R.string.product_text, R.string.about_text, R.string.support_text };
		for (int i = 0; i < 3; i++) {
			// Menu rows 5 to 7 open product, about and support, each showing its text as the first
			// view under the content.
			menu.performItemClick(null, 5 + i, 5 + i);
			ViewGroup content = (ViewGroup) next().findViewById(android.R.id.content);
			assertEquals(app.getString(texts[i]), ((TextView) content.getChildAt(0)).getText().toString());
		}
	}

	@Test
	public void smsSendOpensTheMessagingAppWithTheFixedAddress() {
		// The address is fixed in the app; only the body comes from the field.
		SMSSEND send = launch(SMSSEND.class);
		((EditText) send.findViewById(R.id.smsbody)).setText("سلام");
		send.findViewById(R.id.sendSMS).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("5550100", sms.getStringExtra("address"));
		assertEquals("سلام", sms.getStringExtra("sms_body"));
	}
}
