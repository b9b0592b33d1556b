/*
 * Drives the launcher by hand: it builds the splash, advances the main-looper clock 6 seconds so
 * the splash starts the game screen, builds that screen from the started intent, and prints each
 * screen's view tree with ids and texts.
 */
package com.jallatro.duomaomao.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher, LogActivity, under Robolectric, lets the splash clock run until it
 * opens the game screen, starts that, and prints each screen it reached.
 * Run with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() {
		LogActivity splash = Robolectric.buildActivity(LogActivity.class).setup().get();
		print(splash);
		// 6 seconds covers both splash steps, so the game screen has been started by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
		// Building from the started intent gives the game screen the same intent the splash sent.
		print(Robolectric.buildActivity(UnityPlayerNativeActivity.class, next).setup().get());
	}

	private static void print(Activity activity) {
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		// Views without an id print none, since looking up the entry name for NO_ID would throw.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + id + text);
		if (view instanceof ViewGroup) {
			// Children print two spaces deeper, depth first in child order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
