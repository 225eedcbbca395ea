/*
 * Search screen: a radio group picks the mode, and the button stores the typed text in
 * Variable.SearchText before opening a result screen. Mode 1 sets Variable.fr to 4 and opens
 * ShowFormatMessage; any other mode opens ShowSubjectSearch.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Search extends ActionBarActivity{
	
	Button SearchBTN;
	EditText SearchET;
	RadioGroup RG_Search;
	/**
	 * Starts at 1, so the first mode applies until the other radio button is chosen.
	 */
	int checked = 1;
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		
		SearchBTN = (Button) findViewById(R.id.SearchBTN);
		SearchET = (EditText) findViewById(R.id.ETSearch);
		RG_Search = (RadioGroup) findViewById(R.id.RG_search);
		RadioButton r1 = (RadioButton) findViewById(R.id.search1);
		final int id1 = r1.getId();
		RadioButton r2 = (RadioButton) findViewById(R.id.search2);
		final int id2 = r2.getId();
		
		RG_Search.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == id1) {
					checked = 1;
				} else if (checkedId == id2) {
					checked = 2;
				}				
			}
		});
		
		// The Search field is built by its initializer when the activity object is created, before
		// onCreate runs, so it is non-null here.
		SearchBTN.setOnClickListener(Search);
		
	}
	
	View.OnClickListener Search = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Variable.SearchText = SearchET.getText().toString();
			if(checked == 1){
				Variable.fr = 4;
				intent = new Intent(getApplicationContext(),ShowFormatMessage.class);
				startActivity(intent);
			}
			else{
				intent = new Intent (getApplicationContext(),ShowSubjectSearch.class);
				startActivity(intent);
			}			
		}
	};

}
