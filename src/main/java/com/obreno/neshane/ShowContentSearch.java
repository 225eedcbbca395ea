/*
 * Declares an activity that adds nothing to its base class.
 */
package com.obreno.neshane;

import android.support.v7.app.ActionBarActivity;

public class ShowContentSearch extends ActionBarActivity {

}
