/*
 * Binds a list of SMS items to inflated rows that show the message text, a 1-based row number, and
 * favourite, remove, share, send and copy icons. The typeface is chosen once in the constructor
 * from the font-family setting in SQLiteDB. Each row's favourite and removed flags are read from
 * the database when getView builds it. The click handlers write those flags back, and share, send
 * and copy reload the text by the id stored in Variable.MessageID at the row position, so that
 * array must line up with the list held here.
 */
package com.obreno.neshane;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SMSCustomAdapter extends ArrayAdapter<SMS> {
	int layoutResourceId;
	Context context;
	Typeface font;
	ArrayList<SMS> data = new ArrayList<SMS>();
	/**
	 * Overwritten by each getView call, so it only refers to the most recently built row.
	 */
	SMSHolder holder = null;
	/**
	 * Reassigned by getView and by the favourite handler; the remove handler calls whatever
	 * instance this holds when the click happens.
	 */
	SQLiteDB db;
	int count = 0;
	int color;

	public SMSCustomAdapter(Context context, int layoutResourceId,
			ArrayList<SMS> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// A local helper shadows the field here and is closed as soon as the font index has been
		// read.
		SQLiteDB db = new SQLiteDB(getContext());
		// getFontFamily falls back to 1 if the setting cannot be read, so Variable.fonts is
		// indexed with 1 in that case.
		font = Typeface.createFromAsset(getContext().getAssets(),
				Variable.fonts[db.getFontFamily()]);
		db.close();
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		db = new SQLiteDB(getContext());
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The passed-in row is not reused; a fresh view is inflated on every call, so the holder
		// and listeners are always new.
		row = inflater.inflate(layoutResourceId, parent, false);
		holder = new SMSHolder();

		holder.RL_showSMSHeader = (RelativeLayout) row
				.findViewById(R.id.RL_showSMSHeader);
		holder.RL_footer = (RelativeLayout) row.findViewById(R.id.RL_footer);

		holder.TV_showSMS = (TextView) row.findViewById(R.id.TV_showSMS);
		holder.TV_showSMS.setTypeface(font);
		holder.TV_showSMS.setTextSize(Variable.fontSize);

		holder.TV_category = (TextView) row.findViewById(R.id.TV_category);
		holder.TV_category.setTypeface(font);

		holder.IV_fav = (ImageView) row.findViewById(R.id.IV_fav);
		holder.IV_share = (ImageView) row.findViewById(R.id.IV_share);
		holder.IV_Remove = (ImageView) row.findViewById(R.id.IV_Remove);
		holder.IV_Message = (ImageView) row.findViewById(R.id.IV_Message);
		holder.IV_Copy = (ImageView) row.findViewById(R.id.IV_copy);
		row.setTag(holder);

		SMS sms = data.get(position);

		holder.TV_showSMS.setText(sms.getText());
		// Shows the 1-based position, so the first row (position 0) reads "1".
		holder.TV_category.setText(position + 1 + "");

		// Only switches the icon on; a 0 leaves whatever image the layout declares.
		if (db.getFavMessage(sms.getID()) == 1)
			holder.IV_fav.setImageResource(R.drawable.fav_on);

		if (db.getRemoveMessage(sms.getID()) == 1) {
			holder.IV_Remove.setImageResource(R.drawable.deleted);
			// A removed message's row, the view two levels above the favourite icon, is collapsed
			// unless Variable.message is 2; in that case it stays visible with the deleted icon.
			if (Variable.message != 2)
				((View) ((View) holder.IV_fav.getParent()).getParent())
						.setVisibility(View.GONE);
		}

		// Closed before any click; the handlers below open or use a helper at click time.
		db.close();

		holder.IV_fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView fav = (ImageView) v;
				db = new SQLiteDB(getContext());

				// Toggles between 0 and 1: a 0 becomes 1 and shows fav_on, and any other value
				// becomes 0 and shows fav_off.
				if (db.getFavMessage(Variable.MessageID[position]) == 0) {
					db.setFavoritMessage(Variable.MessageID[position], 1);
					fav.setImageResource(R.drawable.fav_on);
				} else {
					db.setFavoritMessage(Variable.MessageID[position], 0);
					fav.setImageResource(R.drawable.fav_off);
				}
				db.close();
			}
		});

		holder.IV_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share(position);
			}
		});

		holder.IV_Message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessage(position);
			}
		});

		holder.IV_Copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				copyMessage(position);
			}
		});

		holder.IV_Remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches flip the removed flag, then animate and hide the view two levels
				// above the tapped icon. A row therefore leaves this list whether it was removed
				// or restored; only the animation differs.
				if (db.getRemoveMessage(Variable.MessageID[position]) == 0) {
					db.setRemoveMessage(Variable.MessageID[position], 1);
					final View footer = (View) v.getParent();
					final View rowView = (View) footer.getParent();
					Animation anim = AnimationUtils.loadAnimation(
							getContext(), R.anim.hide_fav);
					rowView.setAnimation(anim);
					rowView.startAnimation(anim);
					// Setting GONE in onAnimationEnd lets the row vanish only after the hide
					// animation has played.
					anim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							rowView.setVisibility(View.GONE);
						}
					});
				} else {
					db.setRemoveMessage(Variable.MessageID[position], 0);
					final View footer = (View) v.getParent();
					final View rowView = (View) footer.getParent();
					Animation anim = AnimationUtils.loadAnimation(
							getContext(), R.anim.activity_close_translate);
					rowView.setAnimation(anim);
					rowView.startAnimation(anim);
					anim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							rowView.setVisibility(View.GONE);
						}
					});
				}
				db.close();
			}
		});

		// Attached rather than started, so it plays as the new row is first drawn.
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.activity_open_scale);
		row.setAnimation(anim);

		return row;
	}

	static class SMSHolder {
		TextView TV_showSMS;
		TextView TV_category;
		ImageView IV_share;
		ImageView IV_fav;
		ImageView IV_Remove;
		RelativeLayout RL_showSMSHeader;
		RelativeLayout RL_footer;
		ImageView IV_Message;
		ImageView IV_Copy;
	}

	/**
	 * Reads the content column fresh from the database and hands it to a chooser for a plain-text
	 * ACTION_SEND. Any failure, such as no row for the id, is caught and nothing is shown.
	 */
	public void share(int position) {
		try {
			SQLiteDB db = new SQLiteDB(getContext());
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "";
			Cursor c = db.getMessageById(Variable.MessageID[position]);
			// moveToNext lands on the first row; if the id matched nothing, getString throws and
			// the catch ends the method.
			c.moveToNext();
			shareBody = c.getString(c.getColumnIndex(SQLiteDB.MeContent));
			db.close();
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			context.startActivity(Intent.createChooser(sharingIntent,
					"Share Via"));
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the messaging app with the stored text prefilled through the sms_body extra and the
	 * mms-sms type. No address is set, so the user picks the recipient.
	 */
	public void sendMessage(int position) {
		try {
			SQLiteDB db = new SQLiteDB(getContext());
			String smsBody = "";
			Cursor c = db.getMessageById(Variable.MessageID[position]);
			c.moveToNext();
			smsBody = c.getString(c.getColumnIndex(SQLiteDB.MeContent));
			db.close();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.putExtra("sms_body", smsBody);
			i.setType("vnd.android-dir/mms-sms");
			context.startActivity(i);
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the stored text to the clipboard and shows a toast. As in share, errors are caught
	 * and dropped, so no toast appears on failure.
	 */
	public void copyMessage(int position) {
		try {
			SQLiteDB db = new SQLiteDB(getContext());
			String copyBody = "";
			Cursor c = db.getMessageById(Variable.MessageID[position]);
			c.moveToNext();
			copyBody = c.getString(c.getColumnIndex(SQLiteDB.MeContent));
			db.close();

			int sdk = android.os.Build.VERSION.SDK_INT;
			// Before Honeycomb only the android.text ClipboardManager exists; newer versions get a
			// plain-text ClipData with an empty label.
			if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(copyBody);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", copyBody);
				clipboard.setPrimaryClip(clip);
			}

			Toast.makeText(getContext(), "copy to clip board",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}
}
