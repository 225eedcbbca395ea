/*
 * Builds the settings screen, where the user picks a text size on a seek bar and one of ten
 * typefaces in a radio group. On start, both values are read from SQLiteDB to set up the controls.
 * Each later change is written straight back to the database. The size is also kept in
 * Variable.fontSize, and a sample text view previews it as the bar moves.
 */
package com.obreno.neshane;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class Setting extends ActionBarActivity {

	/**
	 * Shared by onCreate and both listeners, which store each setting change through it.
	 */
	SQLiteDB db;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);
		getSupportActionBar().setTitle(R.string.action_settings);

		db = new SQLiteDB(getApplicationContext());
		final TextView sample = (TextView) findViewById(R.id.sample);
		SeekBar sk = (SeekBar) findViewById(R.id.SB_sizeFont);
		// Progress 0..30 maps to text sizes 18..48 by adding 18. A stored size of 24 shows as
		// progress 6, and progress 30 gives 48.
		sk.setMax(30);

		Variable.fontSize = db.getFontSize();
		// The progress is set before the listener is attached below. This keeps the initial
		// value from being written back to the database.
		sk.setProgress(db.getFontSize() - 18);
		sample.setTextSize(Variable.fontSize);

		sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Runs on every progress step, so dragging from 6 to 10 writes sizes 25, 26, 27 and 28
			// one after another. Each step also updates the shared size and the sample preview.
			public void onProgressChanged(SeekBar seekbar, int progress,
					boolean fromUser) {

				Variable.fontSize = progress + 18;
				db.setFontSize(progress + 18);
				sample.setTextSize(Variable.fontSize);

			}
		});

		// The stored family index runs 0..9 in the same order as the buttons font1..font10. Any
		// other value matches no case, so no button starts checked.
		int is_checked = db.getFontFamily();
		final RadioButton r1 = (RadioButton) findViewById(R.id.font1);
		final int id1 = r1.getId();
		final RadioButton r2 = (RadioButton) findViewById(R.id.font2);
		final int id2 = r2.getId();
		final RadioButton r3 = (RadioButton) findViewById(R.id.font3);
		final int id3 = r3.getId();
		final RadioButton r4 = (RadioButton) findViewById(R.id.font4);
		final int id4 = r4.getId();
		final RadioButton r5 = (RadioButton) findViewById(R.id.font5);
		final int id5 = r5.getId();
		RadioButton r6 = (RadioButton) findViewById(R.id.font6);
		final int id6 = r6.getId();
		RadioButton r7 = (RadioButton) findViewById(R.id.font7);
		final int id7 = r7.getId();
		RadioButton r8 = (RadioButton) findViewById(R.id.font8);
		final int id8 = r8.getId();
		RadioButton r9 = (RadioButton) findViewById(R.id.font9);
		final int id9 = r9.getId();
		RadioButton r10 = (RadioButton) findViewById(R.id.font10);
		final int id10 = r10.getId();

		// The saved button is checked here, before the group listener is attached at the end of
		// onCreate. Because of that order, restoring the choice does not store it again.
		switch (is_checked) {
		case 0:
			r1.setChecked(true);
			break;

		case 1:
			r2.setChecked(true);
			break;
		case 2:
			r3.setChecked(true);
			break;
		case 3:
			r4.setChecked(true);
			break;
		case 4:
			r5.setChecked(true);
			break;
		case 5:
			r6.setChecked(true);
			break;
		case 6:
			r7.setChecked(true);
			break;
		case 7:
			r8.setChecked(true);
			break;
		case 8:
			r9.setChecked(true);
			break;
		case 9:
			r10.setChecked(true);
			break;
		}
		// Each button is drawn in the typeface it selects, so the user sees the font before
		// picking it. The asset order matches indices 0..9.
		Typeface font = Typeface.createFromAsset(getAssets(), "fa.ttf");
		r1.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BFarnaz.ttf");
		r2.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BHoma.ttf");
		r3.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BKoodkBd.ttf");
		r4.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BMitra.ttf");
		r5.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BMitraBd.ttf");
		r6.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "BTitrBd.ttf");
		r7.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "byekan.ttf");
		r8.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "Far_DastNevis.otf");
		r9.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "Far_khodkar.ttf");
		r10.setTypeface(font);

		RadioGroup r = (RadioGroup) findViewById(R.id.RG_font);
		// Maps the checked button's id back to its index 0..9, the same order used by the switch
		// above, and stores that index. The ids were captured in final locals so this anonymous
		// listener can read them.
		r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == id1)
					db.setFontFamily(0);

				else if (checkedId == id2)
					db.setFontFamily(1);

				else if (checkedId == id3)
					db.setFontFamily(2);

				else if (checkedId == id4)
					db.setFontFamily(3);

				else if (checkedId == id5)
					db.setFontFamily(4);

				else if (checkedId == id6)
					db.setFontFamily(5);

				else if (checkedId == id7)
					db.setFontFamily(6);

				else if (checkedId == id8)
					db.setFontFamily(7);

				else if (checkedId == id9)
					db.setFontFamily(8);

				else if (checkedId == id10)
					db.setFontFamily(9);
			}
		});

	}
}
