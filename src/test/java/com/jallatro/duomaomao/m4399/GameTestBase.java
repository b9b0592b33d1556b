/*
 * Base for the game-screen tests: it resets static payment, config, user-id and recharge-answer
 * state, then builds and starts UnityPlayerNativeActivity. Its helpers run queued main-looper work
 * and read logged messages.
 */
package com.jallatro.duomaomao.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.m4399.operate.SingleOperateCenter;

import com.jallatro.pay.PaymentManager;
import com.jallatro.pay.util.PayConfig;
import com.jallatro.pay.util.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game screen as the launcher does, with the app's static state cleared first. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<UnityPlayerNativeActivity> controller;
	protected UnityPlayerNativeActivity activity;

	@Before
	public void startGame() {
		// Statics outlive a single test, so without these resets an order, signature, limit price,
		// channel state or paid answer left by one test would reach the next.
		PaymentManager.instance = null;
		PaymentManager.weixinOrder = null;
		PaymentManager.swiftOrder = null;
		PaymentManager.setSignature(null);
		PaymentManager.signatureHash = "";
		PayConfig.instance = null;
		UpdateManager.state = 0;
		UnityPlayerNativeActivity.setUserid(null);
		SingleOperateCenter.answerPaidForTest(false);
		// setup runs create, start and resume, so the activity's startup logging has happened
		// before any test body runs.
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
	}

	/** The messages logged under a tag, such as what the game was sent under "Unity". */
	protected static List<String> log(String tag) {
		// Work posted to the main looper runs first, so the messages it logs are included.
		idle();
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
