/*
 * Drives the activation screen end to end. A key is typed and the button tapped, the screen sends
 * a JSON request over a socket from a background task, and the test runs the main looper until the
 * result text shows. A local socket server on port 7268 records the raw request so its fields can
 * be checked. Each test starts that server only if it needs one. The device id is fixed before
 * each test so the hashed key_2 is known.
 */
package com.obreno.neshane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import licenceserver.LicenceServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Activation against the licence server stand-in, which always refuses. */
public class ActivationTest extends AppTest {

	static final String DEVICE_ID = "356938035643809";
	LicenceServer server;

	@Before
	public void setDevice() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(DEVICE_ID);
	}

	@After
	public void stopServer() throws Exception {
		// Tests that never start a server leave the field null; closing a started one frees the
		// port for the next test.
		if (server != null)
			server.close();
	}

	void startServer() throws Exception {
		server = new LicenceServer(7268);
		// run() loops on accept until the socket is closed, so it needs its own thread.
		new Thread(server).start();
	}

	/** Lets the AsyncTask's thread finish and its onPostExecute run. */
	static String awaitResult(Activation activation) throws InterruptedException {
		TextView result = (TextView) activation.findViewById(R.id.resultTV);
		String waiting = activation.getString(R.string.activing);
		// Polls at most 500 times 20 ms, about 10 s, while the label still shows the waiting text,
		// running the main looper each round so the posted result is applied; on timeout it
		// returns the waiting text.
		for (int i = 0; i < 500 && result.getText().toString().equals(waiting); i++) {
			Thread.sleep(20);
			idle();
		}
		return result.getText().toString();
	}

	static Activation typeKeyAndTap(String key) {
		Activation activation = launch(Activation.class);
		((EditText) activation.findViewById(R.id.keyET)).setText(key);
		activation.findViewById(R.id.activationBTN).performClick();
		return activation;
	}

	@Test
	public void theServerRefusesTheKeyAndThePayStateStays() throws Exception {
		startServer();
		Activation activation = typeKeyAndTap("ABCD-1234-EFGH-5678");
		Button button = (Button) activation.findViewById(R.id.activationBTN);
		assertEquals(app.getString(R.string.activing), text(activation.getWindow().getDecorView(), R.id.resultTV));
		assertFalse(button.isEnabled());

		assertEquals(app.getString(R.string.result3), awaitResult(activation));
		assertTrue(button.isEnabled());
		JSONObject request = new JSONObject(server.lastRequest);
		assertEquals("code_name_0002", request.getString("code_name"));
		assertEquals("ABCD-1234-EFGH-5678", request.getString("key_1"));
		assertEquals(Activation.md5(DEVICE_ID), request.getString("key_2"));
		assertEquals(0, new SQLiteDB(app).getPay());
	}

	@Test
	public void withNoNetworkATapSendsNothingButALongPressTries() throws Exception {
		startServer();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activation activation = typeKeyAndTap("KEY");
		assertEquals(app.getString(R.string.internet), text(activation.getWindow().getDecorView(), R.id.resultTV));
		// Gives a request, had one been sent, time to reach the server.
		Thread.sleep(200);
		assertNull(server.lastRequest);

		activation.findViewById(R.id.activationBTN).performLongClick();
		awaitResult(activation);
		assertEquals("KEY", new JSONObject(server.lastRequest).getString("key_1"));
	}

	@Test
	public void withNoServerTheNetworkProblemShows() throws Exception {
		Activation activation = typeKeyAndTap("KEY");
		assertEquals(app.getString(R.string.netproblem), awaitResult(activation));
		assertEquals(app.getString(R.string.netproblem), ShadowToast.getTextOfLatestToast());
	}
}
