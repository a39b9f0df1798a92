/*
 * The launcher activity is found through the manifest instead of being named, so the test follows
 * whatever activity is declared there. collect walks the visible view tree and sorts its leaves
 * into button id names and plain texts. The test prints both lists and then checks the menu's
 * class, its Play text and its button count.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does: the manifest's MAIN/LAUNCHER activity is resolved, created
 * and resumed, and the main menu's visible texts and buttons are printed. The README's start
 * command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * It is package-private and static, so other tests in this package can start the app the same
	 * way.
	 */
	static Activity startLauncher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one activity must answer the launcher intent, or the choice would be ambiguous.
		assertEquals(1, found.size());
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		// Passing the MAIN intent makes getIntent() inside the activity return it, as on a real
		// launch.
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	private static void collect(View view, List<String> texts, List<String> buttons) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts, buttons);
			}
		} else if (view instanceof ImageButton || view.isClickable()) {
			// Any clickable visible leaf counts as a button and is listed by its id name, not its
			// text, so each such leaf needs an id.
			buttons.add(view.getResources().getResourceEntryName(view.getId()));
		} else if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
	}

	@Test
	public void launcherOpensMainMenuWithItsButtons() throws Exception {
		Activity menu = startLauncher();
		List<String> texts = new ArrayList<String>();
		List<String> buttons = new ArrayList<String>();
		collect(menu.findViewById(android.R.id.content), texts, buttons);
		System.out.println(menu.getClass().getSimpleName() + " texts: " + texts);
		System.out.println(menu.getClass().getSimpleName() + " buttons: " + buttons);

		assertTrue(menu instanceof ActivityBubbleBlast);
		assertTrue(texts.contains("Play"));
		// The menu has seven visible clickable leaves.
		assertEquals(7, buttons.size());
	}
}
