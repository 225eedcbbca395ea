/*
 * Finds the launcher entry by querying the package manager, then loops: build and set up the
 * activity from the intent, run the main looper three seconds so timed starts fire, and take the
 * next intent that activity started. The last activity's title and view tree are printed.
 */
package com.obreno.neshane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: Robolectric hosts the app. This launches a launcher entry as
 * the launcher would (Splash, or the one that -Dlauncher names), lets the main looper run 3 s,
 * hands each activity that is started on to Robolectric, and prints what the last screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The device's part: Robolectric's telephony shadow gives the device id.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("356938035643809");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The property names a class by its simple name; matching with the leading dot keeps
		// Splash from matching a name such as MySplash.
		String wanted = "." + System.getProperty("launcher", "Splash");
		Intent intent = null;
		// If several entries match, the last one wins.
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0))
			if (info.activityInfo.name.endsWith(wanted))
				intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
		Activity activity = null;
		while (intent != null) {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
					.getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Three seconds covers Splash's delay, which ends that screen at exactly 3000 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println(activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Views without an id, getId 0 or below, print no name.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String hidden = view.isShown() ? "" : " (hidden)";
		// Lists print their adapter's items by toString rather than their child views, so rows off
		// screen show too.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + name + hidden + ":");
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println(indent + "  " + list.getAdapter().getItem(i));
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty labels are skipped; text of a view not on screen is marked hidden.
			if (text.length() > 0)
				System.out.println(indent + text + hidden);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent);
		}
	}
}
