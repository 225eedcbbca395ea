/*
 * Wraps a prebuilt SQLite file that is copied from the app's assets into the database folder. It
 * exposes queries and flag updates on the subject, format, sub_subject, content, setting and pay
 * tables. createDataBase must run before the query methods so that the copied file is the one
 * SQLiteOpenHelper opens. onCreate and onUpgrade are empty, so the helper never builds or migrates
 * the schema itself. Cursor-returning methods hand open cursors to the caller to close, while the
 * int getters read the first matching row. Settings are rows of one table selected by a numeric
 * type.
 */
package com.obreno.neshane;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteDB extends SQLiteOpenHelper {

	String DB_PATH = null;

	/**
	 * One name serves both the asset that is copied and the file the helper opens.
	 */
	private static String DB_NAME = "neshane.db";

	/**
	 * Only set by openDataBase; close releases it if present.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	static final public String TBL_SUBJECT = "subject";
	static final public String CatId = "id";
	static final public String CatName = "name";

	static final public String TBL_FORMAT = "format";

	static final public String TBL_SUBCAT = "sub_subject";
	static final public String SubCatId = "id";
	static final public String SubCatCatId = "subject_id";
	static final public String SubCatName = "name";

	static final public String TBL_MESSAGE = "content";
	static final public String MeID = "id";
	static final public String MeSubCatId = "subject";
	static final public String Mesub1 = "sub1";
	static final public String MeFav = "fav";
	static final public String MeContent = "content";
	static final public String MeRemove = "remove";
	static final public String MeFormat = "format";

	static final public String TBL_SETTING = "setting";
	static final public String SeID = "id";
	static final public String SeType = "type";
	static final public String SeValue = "value";
	static final public String SeDes = "description";

	static final public String TBL_Pay = "pay";
	static final public String PayId = "id";
	static final public String PayState = "state";

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	@SuppressLint("SdCardPath")
	public SQLiteDB(Context context) {
		// Version 2 is passed to the helper, but onUpgrade does nothing, so a version change
		// leaves the copied file as it is.
		super(context, DB_NAME, null, 2);
		this.myContext = context;
		// checkDataBase and copyDataBase use this path directly: the folder where
		// SQLiteOpenHelper keeps DB_NAME.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */

	public void createDataBase() throws IOException {

		// checkDataBase is true only if a file at the path opens read-only, so an existing copy is
		// never overwritten, even if the asset changes.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			// getReadableDatabase above makes the helper create the folder and an empty file
			// first, so copyDataBase has a directory to write into. An IOException is rethrown as
			// an Error, which catch (Exception) blocks do not catch.
			try {

				copyDataBase();

			} catch (IOException e) {

				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// A missing or unreadable file raises SQLiteException, leaving checkDB null and the
			// result false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database doesn't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop; each chunk of up to 1024
		// bytes is written as it is read.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// The read-only handle is kept in myDataBase; the query methods do not use it and go
		// through getWritableDatabase instead.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		// myDataBase is null unless openDataBase was called; super.close then closes the helper's
		// own connection.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public Cursor getCategory() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Reads the sub_subject table rather than subject, returning every row.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBCAT, null);
		return c;
	}

	public Cursor getAllMessage() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE, null);
		return c;
	}

	public Cursor getSubCategoryByCat(int cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		// cat is an int, so concatenating it into the SQL yields a plain number; results are
		// sorted by name ascending.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBCAT + " WHERE "
				+ SubCatCatId + " = " + cat + " ORDER BY " + SubCatName
				+ " ASC", null);
		return c;
	}

	public Cursor getWidget() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Groups by id so each message counts once, then picks one random row. The cursor holds at
		// most one row, with only the content column.
		Cursor c = db
				.rawQuery(
						"select content from content group by id order by random() limit 1;",
						null);
		return c;
	}

	public Cursor getMessageBySubCatName(String subCat) {
		SQLiteDatabase db = this.getWritableDatabase();
		// A bound parameter matches the text exactly; only rows whose remove flag is 0 are
		// returned.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ Mesub1 + " = ? AND " + MeRemove + " = 0",
				new String[] { String.valueOf(subCat) });
		return c;
	}

	public Cursor getMessageBySubCatIdFree(int subCatId) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeSubCatId + " = " + subCatId, null);
		return c;
	}

	public Cursor getCategoryById(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Same query as getSubCategoryById: both look up a sub_subject row by id.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBCAT + " WHERE "
				+ SubCatId + " = " + id, null);
		return c;
	}

	public Cursor getSubCategoryById(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBCAT + " WHERE "
				+ SubCatId + " = " + id, null);
		return c;
	}

	public void setFavoritMessage(int id, int fav) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Writes fav for the row with this id; an unknown id updates nothing and raises no error.
		db.execSQL("UPDATE " + TBL_MESSAGE + " SET " + MeFav + " = " + fav
				+ " WHERE " + MeID + " = " + id);
	}

	public int getFavMessage(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Reads the fav column of the first row with this id. If no row matches, getInt throws
		// because the cursor is not on a row.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeID + " = " + id, null);
		c.moveToNext();
		int fav = c.getInt(c.getColumnIndex(MeFav));
		c.close();
		return fav;
	}

	public Cursor getAllFavMessage() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeFav + " = 1", null);
		return c;
	}

	public Cursor getAllFavMessageBySubCat(String subCat) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE  "
				+ Mesub1 + " = ? AND " + MeFav + " = 1",
				new String[] { String.valueOf(subCat) });
		return c;
	}

	public void setRemoveMessage(int id, int remove) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Rows stay in the table and only the remove flag changes, which the list queries filter
		// on.
		db.execSQL("UPDATE " + TBL_MESSAGE + " SET " + MeRemove + " = "
				+ remove + " WHERE " + MeID + " = " + id);
	}

	public int getRemoveMessage(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeID + " = " + id, null);
		c.moveToNext();
		// As in getFavMessage, an id with no row makes getInt throw.
		int remove = c.getInt(c.getColumnIndex(MeRemove));
		c.close();
		return remove;
	}

	public Cursor getAllRemoveMessage() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeRemove + " = 1", null);
		return c;
	}

	public Cursor getAllRemoveMessageBySubCat(String subCat) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ Mesub1 + " = ? AND " + MeRemove + " = 1",
				new String[] { String.valueOf(subCat) });
		return c;
	}

	public Cursor getMessageById(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeID + " = " + id, null);
		return c;
	}

	public int getFontSize() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Setting type 1 holds the font size. The methods below use types 2, 3 and 4 for the font
		// family, the theme and the value named last.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SETTING + " WHERE "
				+ SeType + " = 1", null);
		c.moveToNext();
		int size = c.getInt(c.getColumnIndex(SeValue));
		c.close();
		return size;
	}

	public void setFontSize(int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE " + TBL_SETTING + " SET " + SeValue + " = " + value
				+ " WHERE " + SeType + " = 1");
	}

	public void setFontFamily(int font) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE " + TBL_SETTING + " SET " + SeValue + " = " + font
				+ " WHERE " + SeType + " = 2");
	}

	public int getFontFamily() {
		// Starts at 1 and keeps that value if the table, row or column cannot be read, since every
		// exception is caught here.
		int flag = 1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery("SELECT * FROM " + TBL_SETTING + " WHERE "
					+ SeType + " = 2", null);
			c.moveToNext();
			flag = c.getInt(c.getColumnIndex(SeValue));
			c.close();
		} catch (Exception e) {
		}
		return flag;
	}

	public void setTheme(int theme) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE " + TBL_SETTING + " SET " + SeValue + " = " + theme
				+ " WHERE " + SeType + " = 3");
	}

	public int getTheme() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SETTING + " WHERE "
				+ SeType + " = 3", null);
		c.moveToNext();
		return c.getInt(c.getColumnIndex(SeValue));
	}

	public void setLast(int last) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE " + TBL_SETTING + " SET " + SeValue + " = " + last
				+ " WHERE " + SeType + " = 4");
	}

	public int getLast() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SETTING + " WHERE "
				+ SeType + " = 4", null);
		c.moveToNext();
		return c.getInt(c.getColumnIndex(SeValue));
	}

	public void setPay(int pay) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The pay table is used as a single row with id 1; setPay and getPay address only that
		// row.
		db.execSQL("UPDATE " + TBL_Pay + " SET " + PayState + " = " + pay
				+ " WHERE " + PayId + " = 1");
	}

	public int getPay() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_Pay + " WHERE " + PayId
				+ " = 1", null);
		c.moveToNext();
		return c.getInt(c.getColumnIndex(PayState));
	}
	
	public Cursor GetAllSubject(){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBJECT,null);
		return c;
	}
	
	public Cursor GetAllFormat(){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_FORMAT,null);
		return c;
	}
	
	public Cursor getMessageByFormatName(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeFormat + " = ? AND " + MeRemove + " = 0",
				new String[] { String.valueOf(name) });
		return c;
	}
	
	public Cursor getFavMessageByFormatName(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeFormat + " = ? AND " + MeFav + " = 1",
				new String[] { String.valueOf(name) });
		return c;
	}
	
	public Cursor getRemoveMessageByFormatName(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE "
				+ MeFormat + " = ? AND "
				+ MeRemove + " = 1", new String[] { String.valueOf(name) });
		return c;
	}
	
	public Cursor SearchSubject(String subject){
		SQLiteDatabase db = this.getWritableDatabase();
		// Wraps the term in % so it matches anywhere in the name. A % or _ typed by the user also
		// acts as a LIKE wildcard.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_SUBCAT + " WHERE " + SubCatName + " LIKE ?", new String[] { "%" + subject + "%" });
		return c;
	}
	
	public Cursor SearchContent(String text){
		SQLiteDatabase db = this.getWritableDatabase();
		// Substring search over content that, unlike the list queries, also returns rows whose
		// remove flag is 1.
		Cursor c = db.rawQuery("SELECT * FROM " + TBL_MESSAGE + " WHERE " + MeContent + " LIKE ?", new String[] { "%" + text + "%" });
		return c;
	}
}
