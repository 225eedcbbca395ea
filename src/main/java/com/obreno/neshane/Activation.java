/*
 * Activates the app with a key. A click reads the typed key and an MD5 of the device ID, and a
 * background task sends both over a socket as one JSON object and reads back one reply line. The
 * UI thread then maps the reply's "result" field to a message. The reply travels through the
 * result1 field and the outcome through advice, and both are shared between the activity and the
 * task. Only a 16-character result sets the paid flag in SQLiteDB and moves on to MainActivity.
 */
package com.obreno.neshane;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class Activation extends ActionBarActivity {
	ConnectionDetector cd;
	/**
	 * Set once in onCreate, so a connection gained or lost later is not seen by the click handler.
	 */
	boolean isInternetConnected=false;
	boolean isSocketConnected=false;
	Button activationBTN;
	EditText keyET;
	TextView resultTV;
	SQLiteDB db;
	TelephonyManager telephonyManager;
	/**
	 * A normal click runs activation only if connectivity was found at start; otherwise it shows
	 * the internet message.
	 */
	View.OnClickListener Activing1 = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			
			if(isInternetConnected){
			Activing();

			}else{
				resultTV.setText(getText(R.string.internet).toString());
			}
		}
	};
	/**
	 * A long click starts activation without the connectivity check. Because it returns false, the
	 * press is not consumed, so the regular click listener may also run when the press ends.
	 */
	View.OnLongClickListener Activing2=new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View arg0) {
			Activing();
			return false;
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation);
		db = new SQLiteDB(getApplicationContext());
		cd = new ConnectionDetector(getApplicationContext());
		
		isInternetConnected = cd.isConnectingToInternet();
		
		activationBTN = (Button) findViewById(R.id.activationBTN);
		keyET = (EditText) findViewById(R.id.keyET);
		resultTV=(TextView)findViewById(R.id.resultTV);
		activationBTN.setOnClickListener(Activing1);
		activationBTN.setOnLongClickListener(Activing2);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
	}
	
	
	/**
	 * Captures the inputs on the UI thread before the task runs, because doInBackground reads
	 * deviceID and key from these fields. The argument 1000 given to execute is never read by the
	 * task.
	 */
	private void Activing() {
		deviceID=md5(telephonyManager.getDeviceId());
		key=keyET.getText().toString();
		// drop the reply of an earlier attempt
		result1="";
		
		try {
			

			MySyncTask m = new Activation.MySyncTask();
			m.execute(1000);
			
		} catch (Exception e) {
			
		}
		
	}

	String advice="";
String key,deviceID;
	/**
	 * Returns the lowercase hex form of the MD5 digest of the bytes of s in the platform default
	 * charset. The result is 32 characters for the 16-byte digest, or an empty string if MD5 is
	 * unavailable.
	 */
	public static final String md5(final String s) {
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        StringBuilder hexString = new StringBuilder();
	        for (byte aMessageDigest : messageDigest) {
	            // Masking with 0xFF turns a signed byte into 0 to 255, and the loop pads to two
	            // digits: byte -1 gives ff, and byte 10 gives a, padded to 0a.
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}

	
	/**
	 * Holds the raw reply: Activing clears it for each attempt, the background task appends to it,
	 * and onPostExecute parses it.
	 */
	String result1="";

	
	
	
	/**
	 * Runs the socket exchange off the UI thread. onPreExecute disables the button and
	 * onPostExecute enables it again, so the button cannot start another attempt while one is
	 * running.
	 */
	class MySyncTask extends AsyncTask<Integer, Integer, String> {

        Socket socket ;
		@Override
		protected String doInBackground(Integer... params) {
			
			try {

				
				// The address is a setting, neshane.licence.host; its default is the server's.
				socket = new Socket(System.getProperty("neshane.licence.host", "203.0.113.10"), 7268);
				
	            // Create a new JSONObject
	            JSONObject jsonObject = new JSONObject();

	            // The request carries a fixed code_name, the typed key and the hashed device ID,
	            // written without a line terminator and then flushed.
	            jsonObject.put("code_name", "code_name_0002");
	            jsonObject.put("key_1", key);
	            jsonObject.put("key_2", deviceID);
	            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
				wr.write(jsonObject.toString());
				wr.flush();
				
				BufferedReader in=null;
				
				try {
					in = new BufferedReader(new InputStreamReader(
							socket.getInputStream()));
					
							String inputLine = null;
							
							try {
								// Only one line is read, so readLine returns once the server sends
								// a line break or closes the stream. A failure here is only
								// logged, and advice still becomes ok.
								inputLine = in.readLine();

								result1=result1.concat(inputLine);
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}

					
					
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// ok means only that the exchange finished without a connection or JSON error;
				// onPostExecute decides whether the reply is usable.
				advice="ok";
			} catch (UnknownHostException e) {
				e.printStackTrace();
				// Every failure path returns the same netproblem text, which onPostExecute shows
				// both in the view and as a toast.
				advice=getText(R.string.netproblem).toString();
			} catch (IOException e) {
				e.printStackTrace();
				advice=getText(R.string.netproblem).toString();
			} catch (JSONException e) {
				advice=getText(R.string.netproblem).toString();
				e.printStackTrace();
			}
			 
           
            return advice;
		}
		
		
		@Override
		protected void onPostExecute(String result) {
			
			// Clearing first means a reply that fails to parse, or has a result matching no
			// branch, leaves the view empty.
			resultTV.setText("");
			
			if(result.equals("ok")){
				JSONObject jobj;
				try {
					jobj = new JSONObject(result1);
				
				try {
					String r=jobj.getString("result");
					
					
					// Each listed result value is compared exactly and selects its own string
					// resource.
					if(r.equals("0x000001")){
						resultTV.setText(getText(R.string.result1).toString());
					}else
					if(r.equals("0x000002")){
						resultTV.setText(getText(R.string.result2).toString());
					}else
					if(r.equals("0x000003")){
						resultTV.setText(getText(R.string.result3).toString());
					}else
					if(r.equals("0x000004")){
						resultTV.setText(getText(R.string.result4).toString());
					}else
					if(r.equals("0x000005")){
						resultTV.setText(getText(R.string.result5).toString());
					}else
					if(r.length()==16){
						
						// Any other 16-character result counts as success: the pay flag is set to
						// 1, a toast is shown, and this activity is finished before MainActivity
						// is started.
						resultTV.setText(getText(R.string.result6).toString());
						db.setPay(1);
						Toast.makeText(getApplicationContext(), getText(R.string.result6).toString(), Toast.LENGTH_LONG).show();
						finish();
						Intent i=new Intent(getApplicationContext(),MainActivity.class);
						startActivity(i);
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				} catch (JSONException e1) {
					
					e1.printStackTrace();
				}
				
			}else{
				
				resultTV.setText(result);
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
				// Runs on every path, including after finish, so the button is never left
				// disabled.
				activationBTN.setEnabled(true);
		}

		@Override
		protected void onPreExecute() {
			activationBTN.setEnabled(false);
			resultTV.setText(getText(R.string.activing).toString());
			 Log.i("start", "start");
			
		}
		

	}
}
