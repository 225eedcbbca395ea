/*
 * Static fields with no instance ever made, so every screen reads and writes the same values for
 * as long as the process lives. Nothing here saves them, so a value a screen needs later must be
 * set before that screen reads it.
 */
package com.obreno.neshane;

/**
 * Static state that the screens share: what was tapped, which list ShowMessage shows, and the
 * font settings. Starting values match the shipped database, so every screen shows its text
 * before the settings screen was ever opened.
 */
public class Variable {

	/** 0 subcategory or format, 1 all favourites, 2 all removed, 4 content search. */
	public static int fr = 0;
	public static int iconPos = 0;
	public static int catID = 0;
	public static String catName = "";
	public static int subcatID = 0;
	public static String subcatName = "";
	public static String SearchText = "";
	/** The message ids of the list on screen, by row position. */
	public static int[] MessageID = new int[0];
	/** 2 while a removed list is shown, so its rows are not hidden. */
	public static int message = 0;
	/**
	 * In Setting's tests, seek bar progress 4 goes with size 22 and progress 12 with 30, the size
	 * less 18.
	 */
	public static int fontSize = 22;
	/**
	 * Index into fonts: 0 is fa.ttf, and the third font radio button picks 2, BHoma.ttf.
	 */
	public static int fontFamily = 0;
	public static int isPay = 0;

	/** The font assets in Setting's 0..9 order. */
	public static String[] fonts = { "fa.ttf", "BFarnaz.ttf", "BHoma.ttf",
			"BKoodkBd.ttf", "BMitra.ttf", "BMitraBd.ttf", "BTitrBd.ttf",
			"byekan.ttf", "Far_DastNevis.otf", "Far_khodkar.ttf" };

	/** One icon per row of the subject table, in its order. */
	public static int[] SubjectIcon = { R.drawable.subject1,
			R.drawable.subject2, R.drawable.subject3 };

	/** One icon per row of the format table, in its order. */
	public static int[] formatIcon = { R.drawable.format1, R.drawable.format2 };
}
