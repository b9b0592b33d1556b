/*
 * Tests the splash screen's timed steps by advancing Robolectric's main-looper clock: the image
 * changes, then the game screen opens and the splash finishes, unless the splash was closed first.
 */
package com.jallatro.duomaomao.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

	@Test
	public void splashSwapsImageThenOpensTheGame() {
		LogActivity splash = Robolectric.buildActivity(LogActivity.class).setup().get();
		assertEquals(splash.logview, splash.findViewById(R.id.logview));

		// By 4 seconds the background has become the mainui drawable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(R.drawable.mainui, shadowOf(splash.logview.getBackground()).getCreatedFromResId());

		// Two seconds later, 6 in all, the game activity has been started and the splash is
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(UnityPlayerNativeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashEarlyOpensNoGame() {
		ActivityController<LogActivity> splash = Robolectric.buildActivity(LogActivity.class).setup();
		// Finishing and destroying before the timer fires must leave nothing started, even after
		// the full 6 seconds.
		splash.get().finish();
		splash.pause().stop().destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
