/*
 * Activity with a text box and a button that opens the messaging app, addressed to a fixed number,
 * with the typed text as the body.
 */
package com.obreno.neshane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SMSSEND extends ActionBarActivity {
    
	Button sendSMS;
	EditText SMSBody;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms);
    
        sendSMS = (Button) findViewById(R.id.sendSMS);
		SMSBody = (EditText) findViewById(R.id.smsbody);
		
		 
	    sendSMS.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v){
		    	 // ACTION_VIEW with the mms-sms type opens the messaging app prefilled rather than
		    	 // sending directly.
		    	 Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		    	 smsIntent.setType("vnd.android-dir/mms-sms");
		    	 smsIntent.putExtra("address", "5550100");
		    	 smsIntent.putExtra("sms_body",SMSBody.getText().toString()); 
		    	 startActivity(smsIntent);
		    }
	    });
    }

}
